/*
 * Holds one attached image's id, URI, filename and optional size.
 */
package app.account.action

data class AttachedImage(
    val id: String,
    val uri: String,
    val filename: String,
    val size: Long?
)
