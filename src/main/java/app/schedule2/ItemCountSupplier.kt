package app.schedule2

import kotlin.jvm.internal.Lambda

/** Supplies the number of pager entries. */
class ItemCountSupplier(
    @JvmField val entries: ArrayList<*>,
    @JvmField val level: Int,
) : Lambda<Int>(0), Function0<Int> {

    /**
     * Read on every call, so size changes to entries show without a new supplier.
     */
    override fun invoke(): Int = entries.size
}
