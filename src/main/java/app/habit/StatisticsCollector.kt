/*
 * Works out completion counts for the statistics screen from one snapshot query over habits that
 * are not deleted, joined to their statistics rows. Only complete entries dated from the first day
 * of the month two months back to the last day of this month are kept. They are grouped by month.
 * Every month fills its three-month total, and only the current month is split further into
 * week-of-month and weekday counts. Today's count and a streak are added, and all figures go into
 * `viewModel.state` in a single update.
 */
package app.habit

import androidx.room.coroutines.createFlow
import app.calendar.util.parseIsoDateOrToday
import app.calendar.util.today
import app.habit.sync.HabitSnapshotQuery
import app.habit.sync.dateOf
import app.habit.sync.daysInMonth
import app.habit.sync.toDateRange
import app.util.UiHelpers2
import java.time.DayOfWeek
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus

/**
 * Collects statistics to show on screen
 */
class StatisticsCollector(private val viewModel: CategoryViewModel) {

    suspend operator fun invoke() {
        val today = today()
        val month = today.toDateRange()
        val months = listOf(
            month.minusMonths(2),
            month.minusMonths(1),
            month
        )
        // All three months start at 0, so a month with no completions still appears in the chart.
        val monthCounts = mutableMapOf(months[0] to 0, months[1] to 0, months[2] to 0)
        // one column per Monday-started week the month touches (4 to 6)
        val weekNumbers = List((today.toDateRange().dateOf(1).dayOfWeek.value - 1 + today.toDateRange().daysInMonth + 6) / 7) { it + 1 }
        val weekCounts = weekNumbers.associateWith { 0 }.toMutableMap()
        val dayCounts = DayOfWeek.entries.associateWith { 0 }.toMutableMap()
        var monthTotal = 0
        var todayCount = 0

        // For a date in May the range runs from March 1 to May 31.
        val startDate = today.minus(DatePeriod(months = 2)).toDateRange().dateOf(1)
        val currentMonth = today.toDateRange()
        val endDate = currentMonth.dateOf(currentMonth.daysInMonth)
        val dao = viewModel.repository.store
        // The table names are those the flow watches, and `first()` takes only the current result.
        val snapshots = createFlow(dao.database, true, arrayOf("Statistics", "habit", "statistics"), HabitSnapshotQuery("SELECT COUNT(*), * FROM habit INNER JOIN statistics ON habitId = habit.id\n            WHERE habit.`delete` = 0\n            GROUP BY habit.id\n            ", emptyList(), dao)).first()
        val completedByMonth = snapshots.flatMap {
            // An entry counts only when count equals maxCount. Dates compare as strings, which
            // keeps calendar order only for zero-padded yyyy-MM-dd text.
            it.statistics
        }.filter { it.createDate >= startDate.toString() && it.createDate <= endDate.toString() && it.count == it.maxCount }.groupBy { parseIsoDateOrToday(it.createDate).toDateRange() }
        completedByMonth.forEach { entry ->
            monthCounts[entry.key] = entry.value.size
            // Only the current month's entries fill the month total, week and weekday figures.
            // When it has no completions they stay 0.
            if (entry.key == today.toDateRange()) {
                monthTotal = entry.value.size
                val entryMonth = entry.key
                val days = entryMonth.daysInMonth
                val monthDates = ArrayList<LocalDate>()
                val weekOfDay = LinkedHashMap<LocalDate, Int>()
                repeat(days) { monthDates.add(entryMonth.dateOf(1).plus(DatePeriod(days = it))) }
                // a new week starts on each Monday and on the first day of the month
                var week = 0
                // For a month starting on Wednesday, days 1 to 5 get week 1 and Monday the 6th
                // starts week 2, matching the numbering at the column setup.
                monthDates.forEach { day ->
                    if (day.dayOfWeek == DayOfWeek.MONDAY || day == entryMonth.dateOf(1)) {
                        week++
                    }
                    weekOfDay[day] = week
                }
                val datesByWeek = monthDates.groupBy { weekOfDay[it] }
                datesByWeek.forEach { weekEntry ->
                    if (weekEntry.value.contains(today)) {
                        // Each day of today's week, within this month, under its weekday.
                        weekEntry.value.forEach { day ->
                            dayCounts[day.dayOfWeek] = entry.value.count { parseIsoDateOrToday(it.createDate) == day }
                        }
                    }
                    // The same today-only count is produced on every pass of this loop.
                    todayCount = entry.value.count { parseIsoDateOrToday(it.createDate) == today }
                    val weekTotal = entry.value.count { weekEntry.value.contains(parseIsoDateOrToday(it.createDate)) }
                    val weekKey = weekEntry.key
                    // Only week numbers that already have a column are written.
                    if (weekKey != null && weekCounts.containsKey(weekKey)) {
                        weekCounts[weekKey] = weekTotal
                    }
                }
            }
        }
        // The streak starts from the `firstStatDate` currently held in `uiState`.
        val streak = UiHelpers2.countStreakDays(10, null, parseIsoDateOrToday(viewModel.uiState.value.firstStatDate), viewModel.repository)
        viewModel.state.update {
            // Month ranges become their month number (1 to 12) as keys for the three-month chart.
            it.copy(
                numOfDoneByWeekForChart = dayCounts,
                numOfDoneByWeeksOfMonth = weekCounts,
                numOfDoneByThreeMonths = monthCounts.mapKeys { it.key.monthValue },
                achievementMonth = monthTotal,
                achievementDay = todayCount,
                streak = streak
            )
        }
    }

}
