package app.account.action

/** Asks for a new merge code; onResend gets the new countdown in seconds. */
data class ResendMergeCode(val onResend: (Long) -> Unit) : Action
