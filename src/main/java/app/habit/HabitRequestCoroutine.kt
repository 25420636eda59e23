/*
 * Watches the habit behind an active-habit chat message and hands each query result to
 * HabitFormedStep. When the message carries no habit info, it clears formedHabit in the view model
 * state instead.
 */
package app.habit

import androidx.room.coroutines.createFlow
import app.database.HabitQuery
import app.habit.sync.HabitSyncRepository
import app.habit2.ActiveHabitMessage
import app.habit2.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class HabitRequestCoroutine(
    private val repository: HabitViewModel,
    private val request: ChatMessage,
) {
    /**
     * Set at the start of each invoke; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope

    suspend operator fun invoke(scope: CoroutineScope) {
        this.scope = scope

        // Throws ClassCastException for any ChatMessage that isn't an ActiveHabitMessage.
        val activeHabitInfo = (request as ActiveHabitMessage).activeHabitInfo

        if (activeHabitInfo != null) {
            // adaptationProgress is what HabitFormedStep receives as the habit id, while the query
            // is keyed by activeHabitInfo.id.
            val habitId = activeHabitInfo.adaptationProgress
            // Requires preferences to be a HabitSyncRepository. With collectLatest, a newer table
            // change cancels a step that is still running, and invoke suspends until the
            // collecting coroutine is cancelled.
            val habitDao = (repository.preferences as HabitSyncRepository).habitDao
            // Re-runs the query whenever the "habit" table changes.
            createFlow(
                habitDao.database,
                false,
                arrayOf("habit"),
                HabitQuery(habitDao, activeHabitInfo.id, 1),
            ).collectLatest(HabitFormedStep(habitId, repository, scope, request, null) as suspend (Any?) -> Unit)
        } else {
            // update applies the copy atomically against whatever the state holds at that moment.
            repository.state.update { it.copy(formedHabit = null) }
        }
    }
}
