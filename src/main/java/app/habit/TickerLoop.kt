/*
 * Ticks the merge-code deadline down once per second while it is positive and the timer flag is
 * set.
 */
package app.habit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class TickerLoop(private val owner: AccountViewModel) {
    suspend fun run() {
        while (owner.mutableState.value.mergeCodeDeadline > 0 && owner.mutableState.value.startMergeCodeTimer) {
            // The flag reads the old deadline, so it stays true on the 1-to-0 tick, and the zero
            // deadline ends the loop.
            owner.mutableState.update { currentState ->
                currentState.copy(
                    mergeCodeDeadline = currentState.mergeCodeDeadline - 1,
                    startMergeCodeTimer = currentState.mergeCodeDeadline > 0
                )
            }
            delay(1.toDuration(DurationUnit.SECONDS))
        }
    }
}
