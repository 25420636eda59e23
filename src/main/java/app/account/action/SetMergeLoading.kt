package app.account.action

/** Shows or hides the loader of the account merge flow. */
data class SetMergeLoading(val isLoading: Boolean) : Action
