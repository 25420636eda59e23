/*
 * Holds one end option; id defaults to "none" and text to empty.
 */
package app.schedule2

data class EndItem(
    val id: String = "none",
    val text: String = "",
)
