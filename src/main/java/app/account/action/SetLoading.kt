package app.account.action

/** Shows or hides the profile loader. */
data class SetLoading(val isLoading: Boolean) : Action
