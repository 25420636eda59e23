package app.login

/**
 * An event of the login screen, handled by AuthViewModel.handleEvent.
 */
interface LoginAction
