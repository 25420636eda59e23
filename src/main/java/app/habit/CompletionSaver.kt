package app.habit

import app.data.executeSuspending
import app.database.StatementBlock
import app.habit2.ChatMessage

/**
 * Stores the undone flag a user set by hand for a habit
 */
class CompletionSaver(private val viewModel: HabitViewModel,private val action: ChatMessage.SetUndoneByHandAction) {

    /**
     * Suspends until executeSuspending returns, so the write is done when invoke returns.
     */
    suspend operator fun invoke() {
        val dao = viewModel.habitRepository.dao
        // write in a transaction
        executeSuspending(dao.db, StatementBlock(action.undone, dao, action.id, 2), false, true)
    }

}
