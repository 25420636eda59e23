/*
 * Login action that carries a new email value to store in state.
 */
package app.login

data class SetEmail(val email: String) : LoginAction
