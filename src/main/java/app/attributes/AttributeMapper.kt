/*
 * Converts between the String keys that callers see and the CaseInsensitiveKey keys that
 * CaseInsensitiveMap stores. One function class is used, with a kind number picking the direction
 * for either whole entries or bare keys. Four shared instances fix the four kinds.
 */
package app.attributes


internal class AttributeMapper private constructor(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val entry = o as Map.Entry<CaseInsensitiveKey, Any>
                // Builds a fresh entry rather than a view, so setValue on the result never writes
                // back into the backing map.
                KeyValueEntry(entry.key.content, entry.value)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val element = o as Map.Entry<String, Any>
                KeyValueEntry(key = CaseInsensitiveKey(element.key), value = element.value)
            }

            2 -> {
                val element = o as CaseInsensitiveKey
                element.content
            }

            else -> {
                val element = o as String
                CaseInsensitiveKey(element)
            }
        }
    }

    internal companion object {
        /**
         * Kind 0 turns stored entries into String-keyed ones, and kind 1 goes the other way,
         * whatever the property names suggest.
         */
        val entryToAttributeKey = AttributeMapper(0)
        val entryToKeyString = AttributeMapper(1)
        val attributeKeyToEntry = AttributeMapper(2)
        val stringToKeyString = AttributeMapper(3)
    }
}
