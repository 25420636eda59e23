package app.account.action

/** Removes the attached image with this id from the feedback message. */
data class RemoveAttachedImage(val id: String) : Action
