package app.account.action

/** Signs the user out. */
data object Logout : Action
