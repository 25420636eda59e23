package app.login

/** The name the login screen composables give the login event type. */
typealias LoginEvent = LoginAction
