package app.account.action

/**
 * The image picked for the message to the developer; the view model keeps it in ProfileState.attachedImages as an AttachedImage.
 */
data class AttachImageToMessage(
    val uri: String,
    val filename: String,
) : Action
