package app.util

import androidx.room.util.performSuspending
import app.calendar.util.today
import app.habit.model.HabitEntry
import app.habit.sync.HabitSyncer
import app.habit.sync.queryCount
import kotlinx.coroutines.flow.first
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import java.util.UUID

/**
 * The statistics counts that the statistics loaders share (their suspended frames are
 * app/habit ListContinuation, PairContinuation and SourceContinuation). A day is done when its
 * Statistics row has count equal to maxCount.
 */
object UiHelpers2 {

    /** The habit's Statistics rows, newest first, added to [items]; an empty [dates] keeps every day. */
    @JvmStatic
    suspend fun loadStatistics(repository: HabitSyncer, id: UUID, dates: List<String>, items: ArrayList<HabitEntry>): List<HabitEntry> {
        val rows = repository.store.getStatistics(id)
        items.addAll(rows.filter { dates.isEmpty() || dates.contains(it.createDate) }.sortedByDescending { it.createDate })
        return items
    }

    /**
     * Days done in a row for habit [id], counted back from [start] and not past [end]; the
     * counted days are added to [items]. The result maps the id to the count.
     */
    @JvmStatic
    suspend fun loadCompletionsByDate(repository: HabitSyncer, id: UUID, start: LocalDate, end: LocalDate, items: MutableList<String>): Map<UUID, Int> {
        val done = repository.store.queryCount(end.toString(), start.toString(), id).first().map { it.createDate }.toSet()
        var day = start
        while (day >= end && done.contains(day.toString())) {
            items.add(day.toString())
            day = day.minus(DatePeriod(days = 1))
        }
        return mapOf(id to items.size)
    }

    /**
     * Days in a row on which some habit was done, counted back from [from] (from today, or from
     * yesterday while today is not done yet when [from] is null) and not before [firstDate]. The
     * days are read [days] at a time.
     */
    @JvmStatic
    suspend fun countStreakDays(days: Int, from: LocalDate?, firstDate: LocalDate, repository: HabitSyncer): Int {
        val start = from ?: today()
        val lower = maxOf(start.minus(DatePeriod(days = days - 1)), firstDate)
        if (start < lower) return 0
        val done = performSuspending(repository.store.database, true, false) { connection ->
            connection.prepare(
                "SELECT DISTINCT statistics.createDate FROM statistics INNER JOIN habit ON habitId = habit.id " +
                    "WHERE habit.`delete` = 0 AND statistics.count = statistics.maxCount " +
                    "AND statistics.createDate >= ? AND statistics.createDate <= ?"
            ).use { s ->
                s.bindText(1, lower.toString())
                s.bindText(2, start.toString())
                buildSet { while (s.step()) add(s.getText(0)) }
            }
        }
        var day = if (from == null && !done.contains(start.toString())) start.minus(DatePeriod(days = 1)) else start
        var count = 0
        while (day >= lower && done.contains(day.toString())) {
            count++
            day = day.minus(DatePeriod(days = 1))
        }
        // The whole window was done: the streak may go on before it.
        return if (day < lower && day >= firstDate) count + countStreakDays(days, day, firstDate, repository) else count
    }

    /** The longest run of consecutive days done among [entries]. */
    @JvmStatic
    fun maxConsecutiveStreak(entries: List<HabitEntry>): Int {
        var best = 0
        var run = 0
        var previous: LocalDate? = null
        for (day in entries.filter { it.count == it.maxCount }.map { LocalDate.parse(it.createDate) }.distinct().sorted()) {
            run = if (previous != null && previous.plus(DatePeriod(days = 1)) == day) run + 1 else 1
            best = maxOf(best, run)
            previous = day
        }
        return best
    }
}
