/*
 * Decides whether a habit with a weekly or monthly target still needs completions in the period
 * that contains date. The period comes from customType, and the statistics rows found for that
 * range and habit are counted against schedule.days.
 */
package app.habit.sync

import app.database.StatisticsDao
import app.habit3.Schedule
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDate
import java.time.DayOfWeek
import java.util.UUID

internal suspend fun habitCountCheck(schedule: Schedule, date: LocalDate, statisticsDao: StatisticsDao, habitId: UUID): Boolean {
    val type = schedule.customType
    val weekStart: LocalDate?
    val weekEnd: LocalDate?
    if (type == "daysWeek") {
        weekStart = date.startOfWeek(DayOfWeek.MONDAY)
        weekEnd = date.endOfWeek(DayOfWeek.SUNDAY)
    } else if (type == "dayPerMonth") {
        val dr = date.toDateRange()
        weekStart = dr.dateOf(1)
        val dr1 = date.toDateRange()
        weekEnd = dr1.dateOf(dr1.daysInMonth)
    } else {
        weekStart = null
        weekEnd = null
    }
    // Any other customType gives no period, so the result is false.
    if (weekStart == null && weekEnd == null) return false
    val weekflow = statisticsDao.queryCount(weekStart.toString(), weekEnd.toString(), habitId)
    val completionsThisWeek = weekflow.first().size
    val weeklyTarget = schedule.days?.toInt()!!
    // With a target of "3" and two rows this week, 2 < 3 returns true.
    return completionsThisWeek < weeklyTarget
}
