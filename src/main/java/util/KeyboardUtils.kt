package util

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.store2.delayedAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object KeyboardUtils {
    /**
     * Runs [action] in [scope]; when [hide] is set the keyboard is hidden first and the action
     * waits for it (app.store2.delayedAction).
     */
    fun hideKeyboard(scope: CoroutineScope, hide: Boolean, keyboardController: SoftwareKeyboardController?, action: () -> Unit) {
        scope.launch { delayedAction(hide, keyboardController, action) }
    }
}
