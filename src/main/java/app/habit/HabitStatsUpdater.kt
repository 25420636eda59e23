/*
 * Builds the achievement figures for the habit named by `request.id`. Its statistics entries are
 * loaded once and feed three results: a count of incomplete past entries, a date range for loading
 * completions, and the longest consecutive streak. All three, with the entries whose dates appear
 * in `request.dates`, are written into `holder.state` in one update.
 */
package app.habit

import app.calendar.util.parseIsoDateOrToday
import app.calendar.util.today
import app.statistics.ProfileCounts
import app.statistics.StatsRequest
import app.util.UiHelpers2.loadCompletionsByDate
import app.util.UiHelpers2.loadStatistics
import app.util.UiHelpers2.maxConsecutiveStreak
import kotlinx.coroutines.flow.update
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus

internal class HabitStatsUpdater(
    private val holder: CategoryViewModel,
    private val request: StatsRequest
) {

    suspend operator fun invoke() {
        val today = today()
        val entries = loadStatistics(holder.repository, request.id, emptyList(), arrayListOf())
        // The habit's rows, newest first; completed entries on days other than today
        val completedCount = entries.filter { it.count == it.maxCount && it.createDate != today.toString() }.size
        // The range starts today only when today's entry is first (newest) and complete; with no
        // entries it starts yesterday.
        val startDate = if (entries.firstOrNull()?.createDate == today.toString() && entries.first().count == entries.first().maxCount) today else {
            today.minus(DatePeriod(days = 1))
        }
        // The range ends at the last entry's date, or at today when there are no entries.
        val endDate = entries.lastOrNull()?.createDate?.let { parseIsoDateOrToday(it) } ?: today
        val completions =
            loadCompletionsByDate(holder.repository, request.id, startDate, endDate, mutableListOf())
        val longestStreak = maxConsecutiveStreak(entries)

        // `count` is past entries minus completed past entries: with 5 entries before today, 3 of
        // them complete, it is 2. `completed` falls back to 0 when the loaded map has no key for
        // the id.
        holder.state.update { state ->
            state.copy(
                allStatsByWeek = entries.filter { request.dates.contains(it.createDate) },
                habitAchievements = ProfileCounts(
                    completed = completions[request.id] ?: 0,
                    total = longestStreak,
                    count = entries.filter { it.createDate != today.toString() }.size - completedCount
                )
            )
        }
    }

}
