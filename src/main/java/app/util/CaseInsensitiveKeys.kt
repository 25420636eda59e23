package app.util

import app.attributes.CaseInsensitiveKey

/** Wraps a text key so that map look-ups ignore its case. */
internal object CaseInsensitiveKeys {
    fun of(key: String): CaseInsensitiveKey = CaseInsensitiveKey(key)
}
