/*
 * Login action that requests a code for a phone or email, with callbacks for success and for error
 * with its method.
 */
package app.login

data class RequestCode(
    val phone: String,
    val email: String,
    val successAction: (String) -> Unit,
    val errorAction: (String, AuthMethod) -> Unit
) : LoginAction
