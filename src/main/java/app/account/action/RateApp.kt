package app.account.action

/** Opens the store review flow. */
data object RateApp : Action
