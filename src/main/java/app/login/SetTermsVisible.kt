package app.login

/** Shows or hides the terms sheet. */
data class SetTermsVisible(val visible: Boolean) : LoginAction
