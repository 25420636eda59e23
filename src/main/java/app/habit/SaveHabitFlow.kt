package app.habit

import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.calendar.util.today
import app.database.HabitStatisticsQuery
import app.database.StatisticsCountUpdate
import app.habit.action.HabitAction
import app.habit.action.SaveHabit
import app.habit.model.HabitEntry
import app.habit.sync.HabitSyncRepository
import app.habit.sync.formatTimeHms
import app.habit3.Habit
import app.habit3.Schedule
import app.schedule2.DaysItem
import app.store2.PendingSyncIds
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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
        // The statistics calls of app.habit.sync.HabitSyncer (not in the build yet), on its store.
        val syncer = EntrySyncer(repo as HabitSyncRepository)
        val holder = viewModel.mutableState

        // A reset needs all three: the flag set, a schedule that differs from the previous one,
        // and entry data.
        if (viewModel.state.value.saveForCurrent == true && schedule != prevHabitEntry?.schedule && habitData != null) {

            // Date of the entry before the last one, otherwise the habit's own dates
            val date = try {
                // With 3 entries this reads index 1; with fewer than 2 the index is negative and
                // the catch falls back.
                entries[entries.lastIndex - 1].createDate
            } catch (e: IndexOutOfBoundsException) {
                prevHabitEntry?.finishDate?.date ?: prevHabitEntry?.startDate
            }

            val habitId = prevHabitEntry?.id
            // Nothing is removed when there is no previous habit or no date.
            if (prevHabitEntry != null && habitId != null && date != null) {
                syncer.removeStatistics(date, habitId)
                syncer.resetProgress(habitId, today().toString(), true)
            }
        }

        // Habits are synced before the form is cleared.
        repo.postSyncHabits(listOf())

        // Clears the form to defaults, with maxCount back at 1.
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

        // Today's entry for the saved habit gets habitData's count and the current time.
        val statistic = syncer.observeEntry(today().toString(), habit.id).firstOrNull()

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
     * Starts the save flow whatever the cause, including failure or cancellation, as long as
     * viewModelScope is active.
     */
    override fun invoke(cause: Throwable?) {
        viewModel.viewModelScope.launch {
            SaveHabitFlow(prevHabitEntry, viewModel, schedule, habitData, entries, habit, onDone)()
        }
    }
}

/**
 * The statistics calls the save needs, on the repository's statistics store: HabitSyncer's (not in
 * the build yet), and removeStatistics as the delete of the habit's entries for one date.
 */
private class EntrySyncer(repo: HabitSyncRepository) {
    private val store = repo.statisticsDatabase

    suspend fun removeStatistics(date: String, habitId: UUID) {
        performSuspending(store.database, false, true, HabitStatisticsQuery(date, store, habitId, 3))
    }

    /** The id of the habit's entry for the date is kept as pending, then the entry is removed. */
    suspend fun resetProgress(habitId: UUID, date: String, pending: Boolean) {
        if (pending) {
            val id = createFlow(store.database, false, arrayOf("statistics"), HabitStatisticsQuery(date, store, habitId, 7)).first()
            if (id is UUID) PendingSyncIds.ids.add(id)
        }
        performSuspending(store.database, false, true, HabitStatisticsQuery(date, store, habitId, 3))
    }

    @Suppress("UNCHECKED_CAST")
    fun observeEntry(date: String, habitId: UUID): Flow<HabitEntry?> =
        createFlow(store.database, false, arrayOf("statistics"), HabitStatisticsQuery(date, store, habitId, 6)) as Flow<HabitEntry?>

    suspend fun updateHabitStatistics(count: Int, time: String, id: UUID) {
        performSuspending(store.database, false, true, StatisticsCountUpdate(count, time, store, id, 0))
    }
}
