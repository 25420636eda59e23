/*
 * Ticks the merge-code deadline in owner state down by one per second while the timer flag stays
 * set.
 */
package app.habit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class CountdownLoop(private val owner: AccountViewModel) {
    suspend fun run() {
        while (owner.mutableState.value.mergeCodeDeadline > 0 && owner.mutableState.value.startMergeCodeTimer) {
            // The flag uses the old deadline, so the 1-to-0 tick clears it, and a deadline of 3
            // ends after three ticks.
            owner.mutableState.update { state ->
                state.copy(
                    mergeCodeDeadline = state.mergeCodeDeadline - 1,
                    startMergeCodeTimer = state.mergeCodeDeadline > 1
                )
            }
            delay(1.toDuration(DurationUnit.SECONDS))
        }
    }
}
