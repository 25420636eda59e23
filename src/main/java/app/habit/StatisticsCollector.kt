package app.habit

import app.calendar.plusYearMonth
import app.calendar.util.addDates
import app.calendar.util.dateOf
import app.calendar.util.daysInMonth
import app.calendar.util.parseIsoDateOrToday
import app.calendar.util.plusUnits
import app.calendar.util.today
import app.functions.SwitchLambda
import app.data.countStreakDaysFrom
import app.data.weekOf
import app.datetime.CalendarDate
import app.datetime.DateOffset
import app.datetime.DateUnit
import app.db.queryFlow
import java.time.DayOfWeek
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Collects statistics to show on screen
 */
class StatisticsCollector(private val holder: CategoryViewModel) {

    suspend operator fun invoke() {
        val today = today()
        val month = today.weekOf()
        val months = listOf(
            plusUnits(month, 2, DateUnit.MONTH),
            plusUnits(month, 1, DateUnit.MONTH),
            month
        )
        // Seeded with 0 so listed months with no completions still appear. groupBy only yields
        // months that have entries.
        val monthCounts = mutableMapOf(months[0] to 0, months[1] to 0, months[2] to 0)
        // five week columns when the month has more than 28 days
        val weekColumn = if (daysInMonth(today.weekOf()).toFloat() / 7 > 4.0f) List(5) { it + 1 } else List(4) { it + 1 }
        val weekCounts = weekColumn.associateWith { 0 }.toMutableMap()
        val dayCounts = (0..6).associateWith { 0 }.toMutableMap()
        var monthTotal = 0
        var todayCount = 0

        val startDate = plusYearMonth(today, DateOffset(2, 0, 5, 0)).weekOf().dateOf(1)
        val currentMonth = today.weekOf()
        val endDate = currentMonth.dateOf(daysInMonth(currentMonth))
        val dao = holder.repository.dao
        val snapshots = queryFlow(dao.db, true, arrayOf("Statistics", "habit", "statistics"), SwitchLambda(27, dao)).first()
        val completedByMonth = snapshots.flatMap {
            // An entry counts only when count equals target. Dates compare as strings, which keeps
            // calendar order only for zero-padded yyyy-MM-dd text.
            it.entries
        }.filter { it.date >= startDate.toString() && it.date <= endDate.toString() && it.count == it.target }.groupBy { parseIsoDateOrToday(it.date).weekOf() }
        completedByMonth.forEach { entry ->
            monthCounts[entry.key] = entry.value.size
            if (entry.key == today.weekOf()) {
                monthTotal = entry.value.size
                val entryMonth = entry.key
                val days = daysInMonth(entryMonth)
                val monthDates = ArrayList<CalendarDate>()
                val weekOfDay = LinkedHashMap<CalendarDate, Int>()
                addDates(0, monthDates, days, entryMonth.dateOf(1), 5)
                // a new week starts on each Monday and on the first day of the month
                var week = 0
                monthDates.forEach { day ->
                    if (day.dayOfWeek == DayOfWeek.MONDAY || day == entryMonth.dateOf(1)) {
                        week++
                    }
                    weekOfDay[day] = week
                }
                val datesByWeek = monthDates.groupBy { weekOfDay[it] }
                datesByWeek.forEach { weekEntry ->
                    if (weekEntry.value.contains(today)) {
                        // The index is the position inside today's week, not the weekday. In a
                        // short first week, index 0 is the month's first day.
                        weekEntry.value.forEachIndexed { index, day ->
                            dayCounts[index] = entry.value.count { parseIsoDateOrToday(it.date) == day }
                        }
                    }
                    todayCount = entry.value.count { parseIsoDateOrToday(it.date) == today }
                    val weekTotal = entry.value.count { weekEntry.value.contains(parseIsoDateOrToday(it.date)) }
                    val weekKey = weekEntry.key
                    // A sixth week, possible when the month starts late in a week, has no column
                    // and is skipped.
                    if (weekKey != null && weekCounts.containsKey(weekKey)) {
                        weekCounts[weekKey] = weekTotal
                    }
                }
            }
        }
        // StatisticsLoader stores today's date in firstStatDate when its query finds none.
        val streak = countStreakDaysFrom(10, null, parseIsoDateOrToday(holder.uiState.value.firstStatDate), holder.repository)
        holder.state.update {
            it.copy(
                dayCounts = dayCounts,
                weekCounts = weekCounts,
                monthCounts = monthCounts,
                monthTotal = monthTotal,
                todayCount = todayCount,
                currentStreak = streak
            )
        }
    }

}
