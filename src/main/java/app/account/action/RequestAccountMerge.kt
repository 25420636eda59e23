package app.account.action

/** The entered phone or email belongs to another account: asks whether to merge. */
data class RequestAccountMerge(val method: app.login.AuthMethod, val value: String) : Action
