/*
 * Action carrying the changed feedback message text as a String.
 */
package app.account.action

data class FeedbackTextChanged(
    val feedbackText: String,
) : Action
