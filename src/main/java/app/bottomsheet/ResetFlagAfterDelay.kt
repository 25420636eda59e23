package app.bottomsheet

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Clears the flag three seconds after it was set. */
class ResetFlagAfterDelay(
    private val flag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * If the flag is already false when this runs, it returns at once. Otherwise it waits 3000 ms
     * and then clears the flag.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        if (flag.value as Boolean) {
            delay(3000L)
            flag.value = false
        }
    }
}
