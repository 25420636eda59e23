package app.account.action

/** Closes the merge code sheet. */
data object DismissMergeCodeSheet : Action
