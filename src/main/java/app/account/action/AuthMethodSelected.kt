package app.account.action

/** A valid phone or email was entered for the auth method being added. */
data class AuthMethodSelected(val method: Any, val value: String) : Action
