/*
 * Decides whether a "custom" schedule is due by its customType: intervals go to isIntervalDue,
 * weekly or monthly quotas go to habitCountCheck, and fixed weekdays are matched directly.
 */
package app.habit.sync

import app.database.StatisticsDao
import app.habit3.Habit
import app.habit3.Schedule
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.LocalDate
import kotlinx.datetime.isoDayNumber

internal suspend fun habitDueCheck(schedule: Schedule, date: LocalDate, statisticsDao: StatisticsDao, habit: Habit): Boolean {
    return when (schedule.customType) {
        "interval" -> isIntervalDue(habit, 1, schedule, date)
        "daysWeek" -> {
            coroutineScope { habitCountCheck(schedule, date, statisticsDao, habit.id) }
        }
        "dayPerMonth" -> {
            coroutineScope { habitCountCheck(schedule, date, statisticsDao, habit.id) }
        }
        "certainDaysOfWeek" -> {
            val daysList = schedule.days?.parseDays()
            // Matches ISO day numbers, Monday 1 through Sunday 7, against the parsed days list.
            daysList?.contains(date.dayOfWeek.isoDayNumber)!!
        }
        else -> false
    }
}
