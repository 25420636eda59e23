package app.habit

import app.habit.action.GetHabitById
import app.habit.action.HabitAction
import app.habit.sync.HabitSyncRepository
import app.habit3.Category
import app.schedule2.CategoryIcon
import app.schedule2.ScheduleItem
import app.util.UiHelpers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.util.UUID

/**
 * Loads a habit by id into the edit state, either as itself or as a fresh copy with a new id,
 * category and dates.
 */
class CopyHabitById(private val viewModel: TemplateViewModel, private val action: HabitAction) {

    suspend operator fun invoke() {

        // Both casts throw ClassCastException unless the source is a HabitSyncRepository and the
        // action is GetHabitById.
        val repo = viewModel.source as HabitSyncRepository
        // first() suspends until the flow emits once and uses only that value.
        val habitWithStatistics = repo.observeStatistics((action as GetHabitById).id).first()

        if (habitWithStatistics != null) {
            val schedule = habitWithStatistics.habit.schedule
            val isCopy = (action as GetHabitById).isCopyFromExistingHabit

            viewModel.state.update {
                val habit = habitWithStatistics.habit
                // A copy gets a new id, an empty history and today's dates
                it.copy(
                    id = if (isCopy) UUID.randomUUID() else habit.id,
                    habit = if (isCopy) null else habit,
                    statistics = if (isCopy) emptyList() else habitWithStatistics.statistics.sortedBy { entry -> entry.date },
                    isCopy = isCopy,
                    isTemplate = false,
                    icon = habit.icon,
                    notificationsTime = habit.notificationsTime,
                    title = habit.title,
                    startDate = if (isCopy) UiHelpers.now().toString() else habit.startDate,
                    description = habit.description,
                    errorText = "",
                    habitType = habit.habitType,
                    maxCount = habit.maxCount,
                    schedule = schedule,
                    scheduleItem = ScheduleItem(schedule.type, schedule.days ?: "", schedule.end ?: ""),
                    categoryIcon = if (isCopy) CategoryIcon("none") else CategoryIcon(habit.category.icon),
                    category = if (isCopy) Category(UUID.randomUUID(), "", "none") else habit.category,
                    isArchived = habit.isArchived,
                    isStatisticsEmpty = habitWithStatistics.statistics.isEmpty(),
                    endDate = if (isCopy) UiHelpers.now().toString() else habit.endDate ?: "",
                    isFailed = habit.isFailed,
                )
            }
        } else {
            // A missing habit leaves the state untouched and is only logged.
            logger.e { "Error: Habit not found in DB {CopyHabitById}" }
        }
    }
}
