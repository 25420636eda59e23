/*
 * Action that sets the age, passed as a String, not a number.
 */
package app.account.action

data class SetAge(val age: String): Action
