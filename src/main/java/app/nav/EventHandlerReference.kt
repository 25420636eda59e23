/*
 * Forwards one argument to a target on the bound receiver, chosen by caseIndex. Indexes 0 to 7
 * cast the receiver and the argument and pass the argument on. Any other index reads the argument
 * as a Boolean. On true it calls Y0 on the j_2 node. On false it scans the node's B table (only
 * when q is set), then calls a() on the table and Z0 on the node.
 */
package app.nav

import app.habit.AccountViewModel
import app.habit.CategoryViewModel
import app.habit.LoginViewModel
import app.statistics.StatisticsEvent
import com.sybelix.event.login.LoginEvent
import com.sybelix.event.profile.ProfileEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import r7.F_2
import r7.m0_2
import s.e_2
import s.j_2
import y.p_2

/** Bound function reference whose target is chosen by [caseIndex]. */
class EventHandlerReference(
    arity: Int,
    receiver: Any?,
    receiverClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, receiverClass, name, signature, flags), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A receiver or argument of the wrong type throws ClassCastException; indexes 1 to 4 share
        // one call and 5 to 6 another.
        when (caseIndex) {
            0 -> (receiver as LoginViewModel).onEvent(p1 as LoginEvent)
            1 -> (receiver as AccountViewModel).onEvent(p1 as ProfileEvent)
            2 -> (receiver as AccountViewModel).onEvent(p1 as ProfileEvent)
            3 -> (receiver as AccountViewModel).onEvent(p1 as ProfileEvent)
            4 -> (receiver as AccountViewModel).onEvent(p1 as ProfileEvent)
            5 -> (receiver as CategoryViewModel).onEvent(p1 as StatisticsEvent)
            6 -> (receiver as CategoryViewModel).onEvent(p1 as StatisticsEvent)
            7 -> (receiver as m0_2).l(p1 as Throwable)
            else -> {
                // Reached by any index outside 0 to 7, negative ones included.
                val enabled = p1 as Boolean
                val node = receiver as j_2
                val pending = node.B
                if (enabled) {
                    node.Y0()
                } else {
                    if (node.q != null) {
                        // Walks the open-addressing table group by group; a control byte below 0x80 marks a full slot.
                        val values = pending.c
                        val metadata = pending.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var groupIndex = 0
                            while (true) {
                                var word = metadata[groupIndex]
                                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Every group but the last scans 8 slots, the last 7: with
                                    // lastIndex 1, group 0 gives 8 - 0 = 8 and group 1 gives 8 - 1
                                    // = 7.
                                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        if ((word and 0xffL) < 128L) {
                                            // The slot index is the group times 8 plus the slot,
                                            // so group 1 slot 2 reads values[10].
                                            val row = values[(groupIndex shl 3) + slot] as p_2
                                            F_2.A(node.G0(), null, e_2(node, row, null), 3)
                                        }
                                        // Moves the next slot's control byte into the low 8 bits.
                                        word = word shr 8
                                    }
                                    // A short count means the last group was just scanned.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break
                                }
                                groupIndex++
                            }
                        }
                    }
                    // Runs after the scan, so each full row is handed off before this call; it
                    // also runs when q is null.
                    pending.a()
                    node.Z0()
                }
            }
        }
    }
}
