/*
 * Holds the recurrence options sheet arguments and, when its composable invoke runs, passes them
 * unchanged to showRecurrenceOptionsSheet.
 */
package app.schedule2

import androidx.compose.runtime.Composable
import app.habit.action.CreateHabitState
import app.util.showRecurrenceOptionsSheet
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class DaysCardRecomposer(
    private val repository: SheetState,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val config: CreateHabitState,
    private val onValueChange: (CreateHabitState) -> Unit,
) {
    @Composable
    fun invoke() {
        // Arguments are positional, so the field order must match that function's parameters.
        showRecurrenceOptionsSheet(repository, onClick, enabled, visible, config, onValueChange)
    }
}
