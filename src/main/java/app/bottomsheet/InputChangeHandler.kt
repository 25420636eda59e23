package app.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import events.CodeChanged
import events.EmailChanged
import events.EmailErrorShown
import events.PhoneChanged
import events.PhoneErrorShown
import validation.isValidEmail

class InputChangeHandler(
    private val onAction: (Any) -> Unit,
    private val textState: MutableState<String>,
    private val state: Int
) : (Any?) -> Unit {

    /**
     * The branch is chosen by state. param must have the type that branch casts to, or the cast
     * throws.
     */
    override fun invoke(param: Any?) {
        when (state) {
            0 -> {
                val newTitle = param as String
                logger

                textState.value = newTitle
                onAction(PhoneChanged(newTitle))
                // Any non-empty input clears the phone error; this branch never raises it.
                if (newTitle.length > 0) {
                    onAction(PhoneErrorShown(false))
                }
            }
            1 -> { // Email Handler
                val newEmail = param as String
                logger

                textState.value = newEmail
                onAction(EmailChanged(newEmail))
                // An empty email shows no error, so clearing the field also clears the warning.
                if (newEmail.length == 0 || isValidEmail(newEmail)) {
                    onAction(EmailErrorShown(false))
                } else {
                    onAction(EmailErrorShown(true))
                }
            }
            2 -> { // accepts at most 10 characters, digits only
                val newEdit = param as TextFieldValue

                val newText = newEdit.annotatedString
                // An edit over 10 characters or with any non-digit is dropped whole, and textState
                // keeps its prior value. For example, "12a" and 11 digits are both rejected.
                if (newText.text.length <= 10) {
                    val text = newText.text
                    for (char in text) {
                        if (!Character.isDigit(char)) return
                    }
                    textState.value = text
                    onAction(text)
                }
            }
            3 -> {
                val newValue = param as String
                textState.value = newValue
                onAction(newValue)
            }
            else -> { // Code Handler
                val newValue = param as String

                textState.value = newValue
                onAction(CodeChanged(newValue))
            }
        }
    }
}
