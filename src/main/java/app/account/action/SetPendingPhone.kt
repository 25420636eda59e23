/*
 * Action carrying a pending phone number, separate from SetPhone.
 */
package app.account.action

data class SetPendingPhone(val phone: String): Action
