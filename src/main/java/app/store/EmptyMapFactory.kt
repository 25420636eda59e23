/*
 * Zero-argument function objects chosen by kind: kind 0 wraps a new empty LinkedHashMap in a fresh
 * StateHolder on each call, and any other kind returns null.
 */
package app.store

import kotlin.jvm.internal.Lambda

class EmptyMapFactory(arity: Int, private val kind: Int) :
    Lambda<Any?>(arity),
    () -> Any? {

    companion object {
        val INSTANCE = EmptyMapFactory(0, 0)
        val INSTANCE1 = EmptyMapFactory(0, 1)
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return StateHolder(LinkedHashMap<Any?, Any?>())
            }
            else -> {
                return null
            }
        }
    }
}
