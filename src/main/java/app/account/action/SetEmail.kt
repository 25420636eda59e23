/*
 * Action that sets the email address from a String value.
 */
package app.account.action

data class SetEmail(val email: String): Action
