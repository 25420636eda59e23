/*
 * Deletes the loaded habit behind an isDeletingHabit flag. It passes the habit id to the source's
 * syncHabit, which refreshes the widget state on completion and hands errors to the
 * DeleteHabitAction as strings, then runs the action's own callback.
 */
package app.habit

import app.habit2.DeleteHabitAction
import app.habit2.HabitUiAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ProfileResetCoroutine(
    private val repository: HabitStateHolder,
    private val intent: HabitUiAction,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.mutableState.update { it.copy(isDeletingHabit = true) }
        repository
            .state
            .value
            .habit
            ?.also { habit ->
                repository.source.syncHabit(
                    scope = scope,
                    habitId = habit.id,
                    onComplete = repository::saveWidgetHomeUiState,
                    onError = { code -> (intent as DeleteHabitAction).errorAction(code.toString()) },
                )
                (intent as DeleteHabitAction).action()
            }
        // The flag is cleared even when no habit is loaded. With no finally block, an exception
        // above would leave it set.
        repository.mutableState.update { it.copy(isDeletingHabit = false) }
    }
}
