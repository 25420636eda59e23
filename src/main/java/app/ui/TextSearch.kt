package app.ui

/** The searches' text match. */
object TextSearch {
    /** Whether [text] holds [query], case ignored (as the template and icon searches filter their titles). */
    fun matches(query: String, text: String): Boolean = text.contains(query, ignoreCase = true)
}
