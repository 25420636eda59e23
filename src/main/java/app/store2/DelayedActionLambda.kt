package app.store2

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

/**
 *
 * Runs [block]; when [delay] is set, [job] is called first and the action waits 200 ms. */
suspend fun delayedAction(
    delay: Boolean,
    job: SoftwareKeyboardController?,
    block: () -> Unit
) {
    // When delay is false, block runs at once and job is never called.
    if (delay) {
        job?.hide()
        delay(200L)
    }
    block()
}
