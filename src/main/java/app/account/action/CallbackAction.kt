package app.account.action

/** Carries a callback to run when the action is taken. */
data class CallbackAction(val callback: () -> Unit) : Action
