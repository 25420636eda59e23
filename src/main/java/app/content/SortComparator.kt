/*
 * One comparator, five orderings: by entry order, by node z-index then placement order, by range
 * length, by change location, and by byte array size then content. Each mode casts both arguments,
 * so a mismatched type throws ClassCastException.
 */
package app.content

import app.list.OrderedEntry
import app.node.UiNode
import app.runtime.PendingChange

// Several orderings share this class; mode selects the one applied.
class SortComparator(val mode: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int {
        when (this.mode) {
            0 -> {
                val left = first as OrderedEntry
                val right = second as OrderedEntry
                return left.order.compareTo(right.order)
            }
            1 -> {
                val left = first as UiNode
                val right = second as UiNode
                val leftZ = left.layoutDelegate.measurePass.zIndex
                val rightZ = right.layoutDelegate.measurePass.zIndex
                // Equal zIndex falls back to placeOrder, so nodes on the same layer keep their
                // placement order.
                return if (leftZ == rightZ) left.placeOrder.compareTo(right.placeOrder) else leftZ.compareTo(rightZ)
            }
            2 -> {
                // Orders ranges by their length (second - first).
                val left = first as Pair<Int, Int>
                val right = second as Pair<Int, Int>
                // Example: (2, 5) against (1, 10) gives 3 - 9 = -6.
                return left.second - left.first - (right.second - right.first)
            }
            3 -> {
                val left = first as PendingChange
                val right = second as PendingChange
                return left.location.compareTo(right.location)
            }
            else -> {
                // Shorter arrays first, equal lengths compared byte by byte.
                val left = first as ByteArray
                val right = second as ByteArray
                if (left.size == right.size) {
                    for (i in left.indices) {
                        val leftByte = left[i]
                        val rightByte = right[i]
                        if (leftByte != rightByte) {
                            // Bytes compare signed: -1 against 1 gives -2, so a byte with the high
                            // bit set sorts first.
                            return leftByte - rightByte
                        }
                    }
                    return 0
                }
                // Example: size 3 against size 1 gives 2, whatever the contents.
                return left.size - right.size
            }
        }
    }
}
