package app.habit

import androidx.room.util.performSuspending
import app.database.HabitFlagUpdate
import app.habit2.SetUndoneByHandAction

/**
 * Stores the undone flag a user set by hand for a habit
 */
class CompletionSaver(private val viewModel: HabitViewModel,private val action: SetUndoneByHandAction) {

    /**
     * Suspends until executeSuspending returns, so the write is done when invoke returns.
     */
    suspend operator fun invoke() {
        val dao = viewModel.habitRepository.store
        // write in a transaction
        performSuspending(dao.database, false, true, HabitFlagUpdate(action.undone, dao, action.id, 2))
    }

}
