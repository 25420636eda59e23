/*
 * One-argument function objects chosen by kind: kind 0 wraps its argument in a new StateHolder,
 * and the cast throws unless the argument is a Map; any other kind returns the argument unchanged.
 */
package app.store

import kotlin.jvm.internal.Lambda

class MapWrapper(arity: Int, private val kind: Int) :
    Lambda<Any?>(arity),
    (Any?) -> Any? {

    companion object {
        val INSTANCE = MapWrapper(1, 0)
        val INSTANCE1 = MapWrapper(1, 1)
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as Map<*, *>
                return StateHolder(p1)
            }
            else -> {
                return p1
            }
        }
    }
}
