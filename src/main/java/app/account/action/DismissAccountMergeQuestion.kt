package app.account.action

/** Closes the merge question sheet. */
data object DismissAccountMergeQuestion : Action
