/*
 * Holds attributes by AttributeKey in one ConcurrentHashMap that all accessors share. get fails on
 * a missing key, while computeIfAbsent lets racing callers settle on one stored value.
 */
package app.attributes

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentAttributes {
    val attributes: MutableMap<AttributeKey, Any>
        get() = backing

    private val backing = ConcurrentHashMap<AttributeKey, Any>()

    operator fun get(key: AttributeKey): Any {
        return getOrNull(key) ?: error("No instance for key $key")
    }

    operator fun set(key: AttributeKey, value: Any) {
        attributes[key] = value
    }

    operator fun contains(key: AttributeKey): Boolean = attributes.containsKey(key)

    fun getOrNull(key: AttributeKey): Any? = attributes[key]

    fun computeIfAbsent(key: AttributeKey, block: () -> Any): Any {
        // block may run in several threads at once; putIfAbsent keeps the first stored value, and
        // the losing callers return that value instead of their own.
        return backing[key] ?: block().let {
            backing.putIfAbsent(key, it) ?: it
        }
    }
}
