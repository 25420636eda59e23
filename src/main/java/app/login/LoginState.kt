/*
 * Immutable snapshot of the login screen: the entered phone, email and code, loader and error
 * flags, timer deadlines, terms text and the chosen method. The defaults give the initial screen
 * with phone login.
 */
package app.login

data class LoginState(
    val phone: String = "",
    val email: String= "",
    val countryCode: String = "+7",
    val codeType: String = "",
    val showLoader: Boolean = false,
    val termsText: String = "",
    val isTermsVisible: Boolean = false,
    val isFieldError: Boolean = false,
    val isLoginCodeError: Boolean = false,
    val startTimer: Boolean = true,
    val deadline: Long = 0L,
    val maxDeadline: Long = 0L,
    val loginCode: String = "",
    val loginType: AuthMethod = AuthMethod.Phone
)
