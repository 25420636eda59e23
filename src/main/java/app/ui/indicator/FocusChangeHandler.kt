/*
 * Calls onClose when focus goes from held to lost, using gesture to remember the previous focus
 * state.
 */
package app.ui.indicator

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Lambda

class FocusChangeHandler(private val gesture: MutableState<Boolean>, private val onClose: () -> Unit, private val event: Int) : Lambda<Unit>(1), (FocusState) -> Unit {
    // Fires onClose when focus is lost
    override operator fun invoke(focusState: FocusState) {
        if ((gesture.value && !focusState.isFocused)) onClose.invoke()
        // This runs after the check, so the check compares against the previous state.
        gesture.value = focusState.isFocused
    }
}
