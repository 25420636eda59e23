package app.account.action

/** Hides the existing-account notice. */
data object HideExistingAccount : Action
