/*
 * Finishes saving a habit. When the schedule was edited with saveForCurrent on, the previous
 * habit's completion records are adjusted first. Then habits are pushed to sync, the form is
 * reset, today's statistic takes the new count, and onDone, which must be a SaveHabit, navigates
 * to main. SaveHabitOnCompletion runs this flow in the view model's scope.
 */
package app.habit

import androidx.lifecycle.viewModelScope
import app.calendar.util.today
import app.habit.action.HabitAction
import app.habit.action.SaveHabit
import app.habit.model.HabitEntry
import app.habit.sync.formatTimeHms
import app.habit3.Habit
import app.habit3.Schedule
import app.schedule2.DaysItem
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

        val repo = viewModel.source
        val syncer = viewModel.interactor
        val holder = viewModel.mutableState

        // A null saveForCurrent counts as off, and a habitData entry must be at hand for the
        // record changes.
        if (viewModel.state.value.saveForCurrent == true && schedule != prevHabitEntry?.schedule && habitData != null) {

            // Date of the entry before the last one, otherwise the habit's own dates
            val date = try {
                // With three entries the index is 1. With fewer than two the index is negative, so
                // the catch falls back to the finish date, or to the start date if that is null.
                entries[entries.lastIndex - 1].createDate
            } catch (e: IndexOutOfBoundsException) {
                prevHabitEntry?.finishDate?.date ?: prevHabitEntry?.startDate
            }

            val habitId = prevHabitEntry?.id
            if (prevHabitEntry != null && habitId != null && date != null) {
                // The habit's entries of that date are deleted; today's are deleted after their id is kept as pending.
                syncer.recordCompletion(habitId, date, false)
                syncer.recordCompletion(habitId, today().toString(), true)
            }
        }

        repo.postSyncHabits(listOf())

        // The reset leaves id, isTemplate, selectedIcon and stats as they were.
        holder.update {
            it.copy(
                isCopy = false,
                notificationTimeList = emptyList(),
                name = "",
                createDate = "",
                description = "",
                limit = 1,
                schedule = Schedule(),
                selectedDaysItem = DaysItem(),
                selectedCategory = null,
            )
        }

        // Only the first emission is read, for today's entry of the saved habit's id.
        val statistic = syncer.observeStatisticsForDate(today().toString(), habit.id).firstOrNull() as HabitEntry?

        if (statistic != null && habitData != null) {
            syncer.updateHabitStatistics(
                habitData.count,
                formatTimeHms(Clock.System.now()),
                statistic.id,
            )
        }

        (onDone as SaveHabit).navigateToMain()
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
     * The cause is ignored, so the save runs in a new viewModelScope coroutine whether the earlier
     * work finished, failed or was cancelled.
     */
    override fun invoke(cause: Throwable?) {
        viewModel.viewModelScope.launch {
            SaveHabitFlow(prevHabitEntry, viewModel, schedule, habitData, entries, habit, onDone)()
        }
    }
}
