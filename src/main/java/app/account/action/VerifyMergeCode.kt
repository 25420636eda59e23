package app.account.action

/** Checks the entered merge code. */
data object VerifyMergeCode : Action
