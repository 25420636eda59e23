/*
 * Loads one habit's statistics snapshot and derives the screen's achievement numbers and archive
 * flag. It takes the first emission of the snapshot flow and of the latest-statistic-date flow,
 * then chooses a base date: a finish date on or before today, otherwise today. Completions,
 * longest streak and skipped days are computed around that base date and written to state in a
 * single update. Without a snapshot, state is left untouched.
 */
package app.habit

import app.calendar.util.parseIsoDateOrToday
import app.calendar.util.today
import app.habit2.GetHabitStatsByIdAction
import app.habit2.HabitUiAction
import app.habit.model.HabitSnapshot
import app.statistics.ProfileCounts
import app.util.UiHelpers2
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus

class StatisticsLoader2(
    private val repository: HabitStateHolder,
    private val action: HabitUiAction,
) {
    suspend operator fun invoke() {
        // A bare cast statement: it throws for any other action type, and otherwise smart-casts
        // action so that action.id can be used below.
        action as GetHabitStatsByIdAction
        // Only the first emission of each flow is used. The date is fetched even when the snapshot
        // later turns out to be null.
        val snapshot = repository.source.observeStatistics(action.id).firstOrNull() as HabitSnapshot?
        val latestCompletionDate = repository.api.store.observeLatestStatisticDate(action.id).firstOrNull()
        if (snapshot == null) return
        // ISO date strings compare in calendar order as text. An empty finish date, or one later
        // than today, becomes null, which also leaves isInArchive false.
        val finishDate = snapshot.habit.finishDate.date?.takeIf { it.isNotEmpty() && it <= today().toString() }
        val baseDate = finishDate?.let(::parseIsoDateOrToday) ?: today()
        // Completed entries are those where count reached maxCount. The base date is left out.
        val currentStats = snapshot.statistics.filter { it.count == it.maxCount && it.createDate != baseDate.toString() }
        // Starts at the base date only when the last entry falls on that date and is complete.
        // Otherwise it starts the day before.
        val loadStart = snapshot.statistics.lastOrNull()?.createDate?.takeIf { it == baseDate.toString() && snapshot.statistics.last().count == snapshot.statistics.last().maxCount }
            ?.let { baseDate }
            ?: (baseDate.minus(DatePeriod(days = 1)))
        // The load range ends at the latest completion date when there is one, and otherwise at
        // the base date.
        val loadEnd = latestCompletionDate?.let(::parseIsoDateOrToday) ?: baseDate
        // Reads only this habit's entry from the returned map, and uses 0 when it is absent.
        val maxCompletions = UiHelpers2
            .loadCompletionsByDate(repository.api, action.id, loadStart, loadEnd, arrayListOf())[action.id] ?: 0
        // The streak is computed over all entries, including the one on the base date.
        val maxStreak = UiHelpers2.maxConsecutiveStreak(snapshot.statistics)
        // Completed entries already exclude the base date, so this counts incomplete entries on
        // other days. For example, 10 entries with one on the base date and 6 complete elsewhere
        // give 9 − 6 = 3.
        val maxSkipped = snapshot.statistics.count { it.createDate != baseDate.toString() } - currentStats.size
        // Completions go to completed, the streak to total and skipped entries to count.
        // firstStatDate receives the latest statistic date unchanged, which may be null.
        repository.mutableState.update {
            it.copy(
                habit = snapshot.habit,
                certainStats = snapshot.statistics,
                firstStatDate = latestCompletionDate,
                achievements = ProfileCounts(
                    completed = maxCompletions,
                    total = maxStreak,
                    count = maxSkipped,
                ),
                isInArchive = finishDate != null,
            )
        }
    }
}
