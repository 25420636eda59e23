package app.login

/** Marks the phone/email field as invalid or valid. */
data class SetFieldError(val error: Boolean) : LoginAction
