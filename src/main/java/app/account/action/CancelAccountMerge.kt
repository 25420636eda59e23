package app.account.action

/** Cancels the merge and keeps the pending contact on this profile. */
data object CancelAccountMerge : Action
