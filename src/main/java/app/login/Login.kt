/*
 * Login action that carries a success callback and a failure callback receiving a message.
 */
package app.login

data class Login(val successAction: () -> Unit, val failAction: (String) -> Unit) : LoginAction
