/*
 * Measures a lazy layout at a size derived from packed Constraints. The two incoming dimensions
 * are offset by startIndex and endIndex, clamped to the width and height bounds of those
 * constraints, and passed to layout together with the placement block. Every kind takes the same
 * path.
 */
package app.functions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalFoundationApi::class)
class RangeLambda(private val lists: LazyLayoutMeasureScope, private val time: Long, private val startIndex: Int, private val endIndex: Int, private val kind: Int) : Lambda<Any?>(3), Function3<Int, Int, Function1<Any?, Unit>, Any?> {
    override fun invoke(first:Int, second:Int, third:Function1<Any?, Unit>): Any? {
        when (kind) {
            0 -> run {
                // Example: first 2 with startIndex 5 passes 7 to constrainWidth.
                val start = Constraints(time).constrainWidth(first + startIndex)
                // The height is clamped the same way as the width: with a maximum height of 100, a
                // second of 98 and an endIndex of 5 give 103, which is clamped to 100.
                val end = Constraints(time).constrainHeight(second + endIndex)
                // Always passes an empty map, so no extra alignment lines reach layout.
                return lists.layout(start, end, emptyMap(), third as Placeable.PlacementScope.() -> Unit)
            }

            else -> {
                // This branch repeats kind 0 exactly, so any kind value gives the same layout.
                val start = Constraints(time).constrainWidth(first + startIndex)
                val end = Constraints(time).constrainHeight(second + endIndex)
                return lists.layout(start, end, emptyMap(), third as Placeable.PlacementScope.() -> Unit)
            }
        }

    }
}
