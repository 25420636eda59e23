/*
 * Action carrying the message text for an age error.
 */
package app.account.action

data class SetAgeErrorMessage(val message: String): Action
