package app.schedule2

import androidx.compose.runtime.Composable
import app.habit.action.CreateHabitState
import app.util.showRecurrenceOptionsSheet
import R.G1_2

/**
 * Holds the arguments for showRecurrenceOptionsSheet, which invoke passes by position, so their
 * order must match its parameters.
 */
class DaysCardRecomposer(
    private val repository: G1_2,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val config: CreateHabitState,
    private val onValueChange: (CreateHabitState) -> Unit,
) {
    @Composable
    fun invoke() {
        showRecurrenceOptionsSheet(repository, onClick, enabled, visible, config, onValueChange)
    }
}
