package app.account.action

/** Loads the profile. */
data object LoadAccount : Action
