package app.ui.animated

import androidx.compose.runtime.MutableState
import app.habit.action.CreateHabitState
import app.habit.action.HabitAction
import app.habit.action.SetSchedule
import app.schedule2.DaysItem

/**
 * The schedule sheet's save (R.SheetContentLambda2 kind 2): the selected days item becomes the
 * habit's schedule (SetSchedule), then the sheet closes. [isEdit]: a stored habit is edited.
 */
class DaysSaveAction(
    val isEdit: Boolean,
    val onEvent: (HabitAction) -> Unit,
    val state: CreateHabitState,
    val onClose: () -> Unit,
    val selection: MutableState<DaysItem>,
) : () -> Unit {
    override fun invoke() {
        val picked = selection.value
        onEvent(SetSchedule(state.schedule.copy(currentType = picked.id, customType = picked.intervalId, days = picked.daysValue), picked))
        onClose()
    }
}
