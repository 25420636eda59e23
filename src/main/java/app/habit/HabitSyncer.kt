package app.habit

import app.database.RoomQueryBlock
import app.db.queryFlow
import app.repository.HabitLocalSource
import app.sync.syncHabit
import kotlinx.coroutines.flow.first

internal class HabitSyncer(private val vm: HabitViewModel) {

    suspend operator fun invoke() {
        // The cast throws ClassCastException unless habitSource is a HabitLocalSource.
        val dao = (vm.habitSource as HabitLocalSource).dao
        // first() takes a single snapshot, and habits are synced one after another.
        queryFlow(dao.db, false, arrayOf("habit"), RoomQueryBlock(0, dao)).first().forEach {
            syncHabit(it.habitId, vm.habitSource, vm.habitRepository)
        }
    }

}
