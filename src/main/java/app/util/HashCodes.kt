package app.util

/** Outlined steps of generated hashCode and toString bodies. */
object HashCodes {
    /** One step of a data-class hash: (accumulated + hash of value) * multiplier. */
    @JvmStatic
    fun hashFloat(value: Float, accumulated: Int, multiplier: Int): Int = (accumulated + value.hashCode()) * multiplier

    /** Appends the last field's value and the closing character, and returns the text. */
    @JvmStatic
    fun appendFloatAndClose(builder: StringBuilder, value: Float, close: Char): String =
        builder.append(value).append(close).toString()
}
