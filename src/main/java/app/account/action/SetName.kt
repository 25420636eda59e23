/*
 * Action that sets the name from a String value.
 */
package app.account.action

data class SetName(val name: String): Action
