/*
 * Reads the habit table once through a Room query flow and posts each habit's id on its own to
 * `postSyncHabits`.
 */
package app.habit

import androidx.room.coroutines.createFlow
import app.database.RoomQueryBlock
import app.habit3.Habit
import kotlinx.coroutines.flow.first

internal class HabitSyncer(private val vm: HabitViewModel) {

    suspend operator fun invoke() {
        // The habit table of the view model's repository (HabitSyncRepository over HabitDao).
        val dao = vm.preferences.habitDao
        // The query block's result type is not carried by the flow, so the list cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        (createFlow(dao.database, false, arrayOf("habit"), RoomQueryBlock(0, dao)).first() as List<Habit>).forEach {
            vm.preferences.postSyncHabits(listOf(it.id))
        }
    }

}
