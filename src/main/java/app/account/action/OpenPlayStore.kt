package app.account.action

/** Opens the app's page in the store. */
data object OpenPlayStore : Action
