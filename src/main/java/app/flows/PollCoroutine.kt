package app.flows

import app.habit2.HabitState
import app.habit2.SetTimerAction
import app.main.state.MainEventRefresh
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

// Counts the timer down once per second while the state is not synced, then reports the timer as finished.
suspend fun pollCoroutine(
    current: HabitState,
    store: (SetTimerAction) -> Unit,
    onFinished: (MainEventRefresh) -> Unit,
) {
    // When already synced, the countdown and refresh are both skipped and only the final store
    // runs.
    if (!current.synced) {
        if (current.syncTimer > 0.seconds) {
            // The first decrement happens one full second after the call, not immediately.
            delay(1000)
            var restored = current.syncTimer
            while (true) {
                restored -= 1.seconds
                store(SetTimerAction(false, restored.inWholeMilliseconds))
                if (restored <= 0.seconds) break
                delay(1000)
            }
        }
        onFinished(MainEventRefresh())
    }
    // This runs on both paths and leaves the timer marked synced at zero.
    store(SetTimerAction(true, 0.seconds.inWholeMilliseconds))
}
