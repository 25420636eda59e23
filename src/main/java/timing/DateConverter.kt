/*
 * A Clock whose reading is the system's epoch milliseconds.
 */
package timing

import scheduling.Clock

/** Wall-clock time. */
class DateConverter : Clock {
    override fun uptimeMillis(): Long = System.currentTimeMillis()
}
