/*
 * Login action that carries the authentication method to switch to.
 */
package app.login

data class ChangeLoginType(val type: AuthMethod) : LoginAction
