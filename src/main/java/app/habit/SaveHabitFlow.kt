package app.habit

import androidx.lifecycle.viewModelScope
import app.habit.action.HabitAction
import app.habit.action.SaveHabit
import app.habit.sync.HabitSyncRepository
import app.habit2.HabitEntry
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Schedule
import app.schedule2.CategoryIcon
import app.util.UiHelpers
import app.util.syncHabits
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class SaveHabitFlow(
    private val prevHabitEntry: Habit?,
    private val viewModel: TemplateViewModel,
    private val schedule: Schedule,
    private val habitData: HabitEntry?,
    private val entries: List<HabitEntry>,
    private val habit: Habit,
    private val onDone: HabitAction

) {
    suspend operator fun invoke() {

        val syncer = viewModel.syncer
        val repo = viewModel.source
        val holder = viewModel.state

        // A reset needs all three: the flag set, a schedule that differs from the previous one,
        // and entry data.
        if (viewModel.uiState.value.resetStatistics == true && schedule != prevHabitEntry?.schedule && habitData != null) {

            // Date of the entry before the last one, otherwise the habit's own dates
            val date = try {
                // With 3 entries this reads index 1; with fewer than 2 the index is negative and
                // the catch falls back.
                entries[entries.lastIndex - 1].date
            } catch (e: IndexOutOfBoundsException) {
                prevHabitEntry?.endDate ?: prevHabitEntry?.startDate
            }

            val habitId = prevHabitEntry?.id
            // Nothing is removed when there is no previous habit or no date.
            if (prevHabitEntry != null && habitId != null && date != null) {
                (repo as HabitSyncRepository).removeStatistics(date, habitId)
                syncer.resetProgress(habitId, UiHelpers.now().toString(), true)
            }
        }

        // Habits are synced before the form is cleared.
        repo.syncHabits()

        // Clears the form to defaults, with maxCount back at 1.
        holder.update {
            it.copy(
                isCopy = false,
                notificationsTime = emptyList(),
                title = "",
                startDate = "",
                description = "",
                maxCount = 1,
                schedule = Schedule(),
                categoryIcon = CategoryIcon(),
                category = Category(),
                endDate = "",
            )
        }

        // Today's entry for the saved habit gets habitData's count and the current time.
        val statistic = syncer.observeEntry(UiHelpers.now().toString(), habit.id).firstOrNull()

        if (statistic != null && habitData != null) {
            syncer.updateHabitStatistics(
                habitData.count,
                UiHelpers.formatTimeHms(Clock.System.now()),
                statistic.id,
            )
        }

        (onDone as SaveHabit).onDone()
    }
}

class SaveHabitOnCompletion(
    private val viewModel: TemplateViewModel,
    private val prevHabitEntry: Habit?,
    private val schedule: Schedule,
    private val habitData: HabitEntry?,
    private val entries: List<HabitEntry>,
    private val habit: Habit,
    private val onDone: HabitAction,
) : (Throwable?) -> Unit {

    /**
     * Starts the save flow whatever the cause, including failure or cancellation, as long as
     * viewModelScope is active.
     */
    override fun invoke(cause: Throwable?) {
        viewModel.viewModelScope.launch {
            SaveHabitFlow(prevHabitEntry, viewModel, schedule, habitData, entries, habit, onDone)()
        }
    }
}
