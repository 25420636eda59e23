package app.dictionary

/** A [text] with its [translation]; app.util.matchesTranslation searches both. */
data class Translation(val text: String, val translation: String)
