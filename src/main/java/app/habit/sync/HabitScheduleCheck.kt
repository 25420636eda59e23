/*
 * Decides whether a habit is scheduled on date by dispatching on currentType, and hands "custom"
 * schedules to habitDueCheck with the same DAO.
 */
package app.habit.sync

import app.database.StatisticsDao
import app.habit3.Habit
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.LocalDate

internal suspend fun habitScheduleCheck(habit: Habit, date: LocalDate, statisticsDao: StatisticsDao): Boolean {
    val schedule = habit.schedule
    val type = schedule.currentType
    val finishDate: String? = schedule.updateDate
    val startDate = habit.startDate
    return when (type) {
        "everyDay" -> date >= finishDate?.let { parseIsoDateOrToday(it) }!!
        "inOneDay" -> {
            // Alternate days count from the start date, or else from the update date once it is
            // reached. For example, start epoch day 100 makes days 100, 102 and 104 due.
            val startIdx = if (!startDate.isNullOrEmpty()) {
                parseIsoDateOrToday(startDate).toEpochDays()
            } else {
                if (date >= finishDate?.let { parseIsoDateOrToday(it) }!!) parseIsoDateOrToday(finishDate!!).toEpochDays() else 0
            }
            (date.toEpochDays() - startIdx) % 2 == 0
        }
        "onWeekdays" -> !date.isWeekend
        "onWeekends" -> date.isWeekend
        "custom" -> coroutineScope { habitDueCheck(schedule, date, statisticsDao, habit) }
        else -> false
    }
}
