/*
 * Action that sets the phone number from a String value.
 */
package app.account.action

data class SetPhone(val phone: String): Action
