/*
 * Action carrying a pending email, separate from SetEmail.
 */
package app.account.action

data class SetPendingEmail(val email: String): Action
