/*
 * Action carrying the changed feedback email as a plain String.
 */
package app.account.action

data class FeedbackEmailChanged(
    val feedbackEmail: String,
) : Action
