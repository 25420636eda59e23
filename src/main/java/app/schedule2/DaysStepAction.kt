/*
 * Steps a day counter by one, copies the new count into the item and hands the item to onUpdate.
 */
package app.schedule2

import androidx.compose.runtime.MutableIntState

/** Kind 0 raises the day count within the interval's limit; any other kind lowers it. */
class DaysStepAction(
    private val item: DaysItem,
    private val counter: MutableIntState,
    private val onUpdate: (DaysItem) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val daysItem = item
                val intervalId = daysItem.intervalId
                val isWeekly = intervalId == "daysWeek"
                val state = counter
                if (isWeekly) {
                    // Weekly intervals stop stepping up once intValue reaches 6.
                    if (state.intValue < 6) state.intValue = state.intValue + 1
                } else if (intervalId == "dayPerMonth") {
                    // For dayPerMonth the cap is 30, so 30 stays 30; any other interval id has no
                    // upper cap.
                    if (state.intValue < 30) state.intValue = state.intValue + 1
                } else {
                    state.intValue = state.intValue + 1
                }
                val value = state.intValue.toString()
                // The same DaysItem instance is mutated and passed on, even when the count did not
                // change. For example, a weekly 6 is sent again as "6".
                daysItem.daysValue = value
                onUpdate(daysItem)
            }
            else -> {
                val daysItem = item
                // With "interval" the count stops at 3, so 3 stays 3; every other id stops at 1.
                val minimum = if (daysItem.intervalId == "interval") 3 else 1
                val state = counter
                if (state.intValue > minimum) state.intValue = state.intValue - 1
                val value = state.intValue.toString()
                daysItem.daysValue = value
                onUpdate(daysItem)
            }
        }
    }
}
