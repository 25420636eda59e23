package app.account.action

/** The share-app button was clicked. */
data object ShareApp : Action
