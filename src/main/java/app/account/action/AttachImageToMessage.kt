package app.account.action

/**
 * Serves both as an Action and as an element of ProfileState.attachedImages.
 */
data class AttachImageToMessage(
    val uri: String,
    val filename: String,
) : Action
