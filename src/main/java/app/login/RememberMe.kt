package app.login

/** Saves whether the session should be remembered. */
data class RememberMe(val remember: Boolean) : LoginAction
