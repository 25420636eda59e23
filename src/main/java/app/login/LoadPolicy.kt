package app.login

/** Loads the personal data policy text into the terms sheet. */
data object LoadPolicy : LoginAction
