/*
 * Login action that carries a new phone value to store in state.
 */
package app.login

data class SetPhone(val phone: String) : LoginAction
