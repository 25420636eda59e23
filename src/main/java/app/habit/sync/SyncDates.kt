package app.habit.sync

import androidx.room.coroutines.createFlow
import app.calendar.util.today
import app.database.StatisticsDao
import app.habit.model.HabitEntry
import app.habit3.Habit
import app.habit3.Schedule
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.UUID

// Date helpers and the one statistics query that the schedule checks of this package call; their
// library or DAO forms are not in the tree.

/** An ISO date ("2024-05-31"), or today when the text is empty or no date. */
internal fun parseIsoDateOrToday(text: String): LocalDate = runCatching { LocalDate.parse(text) }.getOrElse { today() }

internal val LocalDate.isWeekend: Boolean get() = dayOfWeek == DayOfWeek.SATURDAY || dayOfWeek == DayOfWeek.SUNDAY

/** Local date and time to the second, "2024-05-31T08:30:00". */
internal fun formatTimeHms(instant: Instant): String =
    instant.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

/** ISO weekday numbers (Monday is 1) listed in a schedule's days text, such as "1,3,5". */
internal fun String.parseDays(): List<Int> = split(',').mapNotNull { it.trim(' ', '[', ']').toIntOrNull() }

/** Due every [schedule].days days (else every [every]), counted from the habit's start date. */
internal fun isIntervalDue(habit: Habit, every: Int, schedule: Schedule, date: LocalDate): Boolean {
    val step = schedule.days?.toIntOrNull()?.takeIf { it > 0 } ?: every
    return (date.toEpochDays() - parseIsoDateOrToday(habit.startDate ?: schedule.updateDate).toEpochDays()) % step == 0
}

internal fun LocalDate.startOfWeek(first: DayOfWeek): LocalDate = minus(DatePeriod(days = (dayOfWeek.isoDayNumber - first.value + 7) % 7))

internal fun LocalDate.endOfWeek(last: DayOfWeek): LocalDate = plus(DatePeriod(days = (last.value - dayOfWeek.isoDayNumber + 7) % 7))

internal fun LocalDate.toDateRange(): YearMonth = YearMonth.of(year, monthNumber)

internal fun YearMonth.dateOf(day: Int): LocalDate = LocalDate(year, monthValue, day)

internal val YearMonth.daysInMonth: Int get() = lengthOfMonth()

/** The habit's completed Statistics rows from [fromDate] to [toDate], while the habit is not deleted. */
internal fun StatisticsDao.queryCount(fromDate: String, toDate: String, habitId: UUID): Flow<List<HabitEntry>> =
    createFlow(database, false, arrayOf("statistics", "habit")) { connection ->
        connection.prepare("SELECT * FROM statistics INNER JOIN habit ON habitId = habit.id\n            WHERE statistics.createDate >= ?\n            AND statistics.createDate <= ?\n            AND statistics.count = statistics.maxCount\n            AND habitId LIKE ?\n            AND habit.`delete` LIKE 0").use { s ->
            s.bindText(1, fromDate)
            s.bindText(2, toDate)
            s.bindText(3, habitId.toString())
            s.readEntries()
        }
    }
