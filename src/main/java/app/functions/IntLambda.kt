/*
 * Provides three shared one-argument function objects selected by kind. Kind 0 accepts a placement
 * scope and does nothing. Kind 1, and any unknown kind, take a number and return null. Kind 2
 * turns a two-element list into a LazyListState.
 */
package app.functions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class IntLambda(arity: Int, private val kind:Int): Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        @JvmField val ZERO = IntLambda(1, 0)
        @JvmField val ONE = IntLambda(1, 1)
        @JvmField val TWO = IntLambda(1, 2)
    }
    override fun invoke(p1:Any?):Any? {
        when (kind) {
            0 -> run {
                // The cast still throws ClassCastException on an argument of the wrong type, even
                // though nothing else happens.
                p1 as Placeable.PlacementScope
                return Unit
            }
            1 -> run {
                (p1 as Number).toInt()
                return null
            }

            2 -> run {
                val block = p1 as List<*>
                // Example: [3, 8] gives LazyListState(3, 8). Fractions are truncated, so 3.9 becomes 3, and
                // a list with fewer than two elements throws.
                return LazyListState((block[0] as Number).toInt(), (block[1] as Number).toInt())
            }

            else -> {
                (p1 as Number).toInt()
                return null }
        }
    }
}
