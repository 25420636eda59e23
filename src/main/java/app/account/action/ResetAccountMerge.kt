package app.account.action

/** Clears the pending contact and the merge-completed flag. */
data object ResetAccountMerge : Action
