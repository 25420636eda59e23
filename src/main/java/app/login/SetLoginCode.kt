/*
 * Login action that carries the entered login code to store in state.
 */
package app.login

data class SetLoginCode(val loginCode: String) : LoginAction
