/*
 * Loads a habit and its statistics into the form state, either for editing it or as a copy. It
 * reads the first snapshot of the habit named by the action. isCopyFromExistingHabit then decides
 * between keeping the habit's identity, history and dates or starting fresh. A missing habit
 * leaves the state unchanged and is only logged.
 */
package app.habit

import app.habit.action.GetHabitById
import app.habit.action.HabitAction
import app.habit.sync.HabitSyncRepository
import app.calendar.util.today
import app.habit.model.HabitSnapshot
import app.habit3.NotificationTime
import app.schedule2.DaysItem
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.util.UUID

class CopyHabitById(private val viewModel: TemplateViewModel, private val action: HabitAction) {

    suspend operator fun invoke() {

        val repo = viewModel.source as HabitSyncRepository
        // Only the flow's first emission is used, and the action must be a GetHabitById.
        val habitWithStatistics = repo.observeStatistics((action as GetHabitById).id).first() as HabitSnapshot?

        if (habitWithStatistics != null) {
            val schedule = habitWithStatistics.habit.schedule
            val isCopy = (action as GetHabitById).isCopyFromExistingHabit

            viewModel.mutableState.update {
                val habit = habitWithStatistics.habit
                // A copy gets a new id, an empty history and today's dates
                it.copy(
                    id = if (isCopy) UUID.randomUUID() else habit.id,
                    habitToEdit = if (isCopy) null else habit,
                    stats = (if (isCopy) emptyList() else habitWithStatistics.statistics.sortedBy { entry -> entry.createDate }),
                    isCopy = isCopy,
                    isTemplate = false,
                    selectedIcon = habit.icon,
                    notificationTimeList = habit.notificationsTime?.map { time -> NotificationTime(time = time, habitId = habit.id) },
                    name = habit.title,
                    createDate = if (isCopy) today().toString() else habit.startDate ?: "",
                    description = habit.specification,
                    limit = habit.maxCount,
                    schedule = schedule,
                    selectedDaysItem = DaysItem(schedule.currentType, schedule.customType ?: "", schedule.days ?: ""),
                    selectedCategory = if (isCopy) null else habit.category,
                    scheduleEnd = if (isCopy) habit.finishDate.copy(date = today().toString()) else habit.finishDate,
                )
            }
        } else {
            Logger.e { "Error: Habit not found in DB {CopyHabitById}" }
        }
    }
}
