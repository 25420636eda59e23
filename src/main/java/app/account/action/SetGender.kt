/*
 * Action that sets the gender, given as a String value.
 */
package app.account.action

data class SetGender(val gender: String): Action
