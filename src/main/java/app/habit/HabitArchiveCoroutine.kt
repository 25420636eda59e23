/*
 * Handles a SetIsImportantAction: when a habit is loaded, it writes the new importance flag
 * through the DAO and marks that row unsynced, then copies the same flag into the held state.
 */
package app.habit

import app.habit.sync.HabitSyncRepository
import app.habit2.HabitUiAction
import app.habit2.SetIsImportantAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class HabitArchiveCoroutine(private val store: HabitStateHolder, private val action: HabitUiAction) {
    suspend fun run(scope: CoroutineScope) {
        val habit = store.state.value.habit
        if (habit != null) {
            (store.source as HabitSyncRepository).habitDao.updateImportance((action as SetIsImportantAction).isImportant, habit.id)
            (store.source as HabitSyncRepository).habitDao.setSynced(false, habit.id)
        }
        // Runs whether or not a habit was loaded; with no habit, s.habit?.copy keeps habit null,
        // so the state is left unchanged.
        store.mutableState.update { s ->
            s.copy(habit = s.habit?.copy(isImportance = (action as SetIsImportantAction).isImportant))
        }
    }
}
