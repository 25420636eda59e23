/*
 * Handles a text field's new value according to the integer code given at construction. It stores
 * the value in textState and reports it through onAction, either as a feedback, email or
 * merge-code action or as bare text. The param is cast to String, or to TextFieldValue for code 2,
 * so a value of any other type throws ClassCastException.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.account.ProfileEvent
import app.account.action.FeedbackEmailChanged
import app.account.action.FeedbackEmailError
import app.account.action.FeedbackTextChanged
import app.account.action.FeedbackTextError
import app.account.action.SetMergeCode
import app.util.isValidEmail

class InputChangeHandler(
    private val onAction: (Any) -> Unit,
    private val textState: MutableState<String>,
    private val state: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (state) {
            0 -> { // Message Handler (the contact sheet's message)
                val newTitle = param as String
                ProfileEvent.logger

                textState.value = newTitle
                onAction(FeedbackTextChanged(newTitle))
                // Any non-empty input clears the message error; this branch never raises it.
                if (newTitle.length > 0) {
                    onAction(FeedbackTextError(false))
                }
            }
            1 -> { // Email Handler
                val newEmail = param as String
                ProfileEvent.logger

                textState.value = newEmail
                onAction(FeedbackEmailChanged(newEmail))
                // An empty email counts as valid, so clearing the field removes the error: an
                // empty string sends FeedbackEmailChanged("") and then FeedbackEmailError(false).
                if (newEmail.length == 0 || isValidEmail(newEmail)) {
                    onAction(FeedbackEmailError(false))
                } else {
                    onAction(FeedbackEmailError(true))
                }
            }
            2 -> { // accepts at most 10 characters, digits only
                val newEdit = param as TextFieldValue

                val newText = newEdit.annotatedString
                // Input longer than 10 characters, or holding any non-digit, is dropped whole:
                // textState keeps its old value and nothing is sent, so "12a" is ignored. Only the
                // plain text is kept, which loses the selection and any styling in the
                // TextFieldValue.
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
            else -> { // Code Handler (the merge code)
                val newValue = param as String

                textState.value = newValue
                onAction(SetMergeCode(newValue))
            }
        }
    }
}
