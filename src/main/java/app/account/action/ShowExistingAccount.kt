package app.account.action

/** Shows the account that already holds the entered phone or email. */
data class ShowExistingAccount(val account: Any?) : Action
