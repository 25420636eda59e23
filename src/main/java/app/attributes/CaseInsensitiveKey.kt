/*
 * Wraps a string so that hash maps treat keys differing only in letter case as one key, while
 * keeping the original spelling in content.
 */
package app.attributes

import java.util.Locale

internal class CaseInsensitiveKey(val content: String) {
    /**
     * Computed once from the root-locale lowercase form, so keys that differ only in case share a
     * hash.
     */
    private val lowercaseHash = content.lowercase(Locale.ROOT).hashCode()

    override fun hashCode(): Int = lowercaseHash

    override fun toString(): String = content

    override fun equals(other: Any?): Boolean {
        return (other as? CaseInsensitiveKey)
            ?.content
            ?.equals(content, ignoreCase = true) == true
    }
}
