/*
 * A standalone mutable map entry that compares equal to any Map.Entry with an equal key and value.
 */
package app.attributes

internal class KeyValueEntry<K, V>(
    override val key: K,
    value: V,
) : MutableMap.MutableEntry<K, V> {
    override var value: V = value
        private set

    // Returns the new value, not the previous one.
    override fun setValue(newValue: V): V {
        value = newValue
        return value
    }

    override fun equals(other: Any?): Boolean {
        return other != null &&
                other is Map.Entry<*, *> &&
                other.key == key &&
                other.value == value
    }

    /**
     * Needs a non-null key and value, since !! throws otherwise; the result is 527 plus the key
     * hash plus the value hash.
     */
    override fun hashCode(): Int = 17 * 31 + key!!.hashCode() + value!!.hashCode()

    override fun toString(): String = "$key=$value"
}
