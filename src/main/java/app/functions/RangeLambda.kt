package app.functions

import kotlin.jvm.internal.Lambda

class RangeLambda(private val lists: D.Q_2, private val time: Long, private val startIndex: Int, private val endIndex: Int, private val kind: Int) : Lambda<Any?>(3), Function3<Int, Int, Function1<Any?, Unit>, Any?> {
    /**
     * Both kinds shift the incoming values by the stored offsets before converting them with time.
     */
    override fun invoke(first:Int, second:Int, third:Function1<Any?, Unit>): Any? {
        when (kind) {
            0 -> run {
                // Example: first 2 with startIndex 5 passes 7 to g.
                val start = b1.b_2.g(first + startIndex, time)
                val end = b1.b_2.f(second + endIndex, time)
                // Always passes an empty map, so no extra entries reach rangeOf.
                return lists.b.rangeOf(start, end, emptyMap(), third)
            }

            else -> {
                val start = b1.b_2.g(first + startIndex, time)
                val end = b1.b_2.f(second + endIndex, time)
                return lists.b.rangeOf(start, end, emptyMap(), third)
            }
        }

    }
}
