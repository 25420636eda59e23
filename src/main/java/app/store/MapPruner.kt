/*
 * Two-argument function objects chosen by kind. Kind 0 refreshes the saved-state map of the
 * StateHolder passed second. It walks the slot metadata of the holder's registries and calls
 * save() on each occupied entry's StateRegistry. A non-empty result is stored under the matching
 * key, and a key whose result is empty is removed. It then returns the map, or null if the map
 * ended up empty. Any other kind returns its second argument unchanged.
 */
package app.store

import app.callbacks.I_2
import kotlin.jvm.internal.Lambda

class MapPruner(arity: Int, private val kind: Int) :
    Lambda<Any?>(arity),
    (Any?, Any?) -> Any? {

    companion object {
        val INSTANCE: MapPruner = MapPruner(2, 0)
        val INSTANCE1: MapPruner = MapPruner(2, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p2 as StateHolder

                val valuesMap = state.savedStates as MutableMap<Any?, Any?>
                val agg: I_2 = state.registries

                val key = agg.b
                val value = agg.c
                val metadata = agg.a

                // Metadata is read in words of eight slots, and lastGroup is the size minus 2, so
                // a metadata array of fewer than two words visits nothing and returns the map as
                // it was.
                val lastGroup = metadata.size - 2

                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // Visit only groups that hold at least one occupied slot
                        if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                            // This gives 8 while group is below lastGroup and 7 at lastGroup:
                            // group - lastGroup is then negative or 0, and the inverted value's
                            // top bit is 1 only for 0. A count of 7 also ends the walk below.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // Each byte of slots stands for one slot, lowest byte first, and a
                                // byte below 128 marks an occupied slot; its index is group * 8 +
                                // slot, so group 2, slot 3 gives 19.
                                if ((0xffL and slots) < 128L) {
                                    val index = (group shl 3) + slot
                                    val registryKey = key[index]
                                    val saved = (value[index] as StateRegistry).save()

                                    if (saved.isEmpty()) {
                                        valuesMap.remove(registryKey)
                                    } else {
                                        valuesMap[registryKey] = saved
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }

                return if (valuesMap.isEmpty()) null else valuesMap
            }
            else -> {
                return p2
            }
        }
    }
}
