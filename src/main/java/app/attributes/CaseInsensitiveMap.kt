/*
 * Acts as a String-keyed mutable map whose lookups ignore letter case, keeping entries in
 * insertion order under CaseInsensitiveKey wrappers. Every key-taking call wraps its argument
 * before it reaches the backing LinkedHashMap. The entries and keys views are MappedSet adapters,
 * built anew on each access, that translate through AttributeMapper. Putting "Foo" after "foo"
 * replaces the value but keeps the spelling "foo", because LinkedHashMap keeps the existing key
 * object.
 */
package app.attributes


internal class CaseInsensitiveMap : MutableMap<String, Any> {
    private val backing = LinkedHashMap<CaseInsensitiveKey, Any>()

    override val size: Int get() = backing.size

    /**
     * Entries read from this view are copies, so their setValue leaves the map unchanged; remove
     * and contains still reach backing.entries through the mapped key.
     */
    @Suppress("UNCHECKED_CAST")
    override val entries: MutableSet<MutableMap.MutableEntry<String, Any>>
        get() = MappedSet(
            delegate = backing.entries,
            fromDelegate = AttributeMapper.entryToAttributeKey
                as (MutableMap.MutableEntry<CaseInsensitiveKey, Any>) -> MutableMap.MutableEntry<String, Any>,
            toDelegate = AttributeMapper.entryToKeyString
                as (MutableMap.MutableEntry<String, Any>) -> MutableMap.MutableEntry<CaseInsensitiveKey, Any>,
        )

    @Suppress("UNCHECKED_CAST")
    override val keys: MutableSet<String>
        get() = MappedSet(
            delegate = backing.keys,
            fromDelegate = AttributeMapper.attributeKeyToEntry as (CaseInsensitiveKey) -> String,
            toDelegate = AttributeMapper.stringToKeyString as (String) -> CaseInsensitiveKey,
        )

    /**
     * A live view of the backing values, so removing from it removes the whole entry.
     */
    override val values: MutableCollection<Any> get() = backing.values

    override fun putAll(from: Map<out String, Any>) {
        // Keys from the source that differ only in case collapse into one entry, and the last one
        // iterated wins.
        from.entries.forEach { (key, value) ->
            backing[CaseInsensitiveKey(key)] = value
        }
    }

    override fun clear() {
        backing.clear()
    }

    override fun put(key: String, value: Any): Any? {
        return backing.put(CaseInsensitiveKey(key), value)
    }

    override fun remove(key: String): Any? {
        return backing.remove(CaseInsensitiveKey(key))
    }

    override fun containsKey(key: String): Boolean {
        return backing.containsKey(CaseInsensitiveKey(key))
    }

    override fun containsValue(value: Any): Boolean {
        return backing.containsValue(value)
    }

    override fun get(key: String): Any? {
        val caseInsensitiveKey = CaseInsensitiveKey(key)
        return backing[caseInsensitiveKey]
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    /**
     * Equal only to another CaseInsensitiveMap with equal backing contents; a plain Map holding
     * the same pairs is never equal.
     */
    override fun equals(other: Any?): Boolean {
        other ?: return false
        return (other as? CaseInsensitiveMap)?.backing == backing
    }

    override fun hashCode(): Int {
        return backing.hashCode()
    }
}
