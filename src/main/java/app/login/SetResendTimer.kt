package app.login

/** false starts the resend-code countdown; true stops it. */
data class SetResendTimer(val active: Boolean) : LoginAction
