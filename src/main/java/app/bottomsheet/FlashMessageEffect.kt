/*
 * Sets the loading flag, passes email to Futhark.copyText, waits 500 milliseconds and clears the
 * flag. If the coroutine is cancelled during the wait, the flag stays true.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import util.Futhark

class FlashMessageEffect(
    private val loadingState: MutableState<Boolean>,
    private val email: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        Futhark.copyText(email)
        delay(500L)
        loadingState.value = false
    }
}
