package app.habit

import app.habit2.ChatMessage
import app.habit2.SetIsImportant
import app.habit.sync.HabitSyncRepository

internal class UuidRequestRunner(
    private val owner: HabitViewModel,
    private val request: ChatMessage
) {
    suspend fun run() {
        val dao = (owner.preferences as HabitSyncRepository)
        // request must be a SetIsImportant. The importance column is written from isImportant,
        // and the habit is marked unsynced.
        val r = request as SetIsImportant
        dao.setImportance(r.isImportant, r.id)
        dao.database.setSynced(false, r.id)
    }
}
