package app.encoder

/** Escapes the characters that HTML text and attribute values cannot hold as they are. */
object htmlEncoder {
    fun encode(text: String): String = buildString(text.length) {
        for (c in text) when (c) {
            '&' -> append("&amp;")
            '<' -> append("&lt;")
            '>' -> append("&gt;")
            '"' -> append("&quot;")
            '\'' -> append("&#39;")
            else -> append(c)
        }
    }
}
