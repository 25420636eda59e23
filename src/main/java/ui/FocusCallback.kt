package ui

import androidx.compose.ui.focus.FocusManager

/** A click step that clears the screen's focus (closing the keyboard); kind 1 is the profile's save. */
class FocusCallback(private val focusManager: FocusManager, private val kind: Int) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
