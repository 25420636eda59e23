package app.login

/** Sets the login code error flag; sent with false to clear it. */
data class ClearErrors(val error: Boolean) : LoginAction
