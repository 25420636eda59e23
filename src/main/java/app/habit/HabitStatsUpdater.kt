package app.habit

import app.calendar.plusYearMonth
import app.calendar.util.parseIsoDateOrToday
import app.calendar.util.today
import app.data.loadCompletionsByDate
import app.data.loadStatistics
import app.data.maxConsecutiveStreak
import app.datetime.DateOffset
import app.statistics.ProfileCounts
import app.statistics.StatsRequest
import kotlinx.coroutines.flow.update

internal class HabitStatsUpdater(
    private val holder: CategoryViewModel,
    private val request: StatsRequest
) {

    suspend operator fun invoke() {
        val today = today()
        val entries = loadStatistics(holder.repository, request.id, emptyList(), mutableListOf())
        // completed entries on days other than today
        val completedCount = entries.filter { it.count == it.maxCount && it.createDate != today.toString() }.size
        // Assumes entries is non-empty, because first() throws on an empty list. The range starts
        // today only when today's entry is first and complete.
        val startDate = if (entries.first().createDate == today.toString() && entries.first().count == entries.first().maxCount) today else {
            plusYearMonth(today, DateOffset(0, 1, 3, 0))
        }
        // Falls back to today when there is no last entry date.
        val endDate = entries.lastOrNull()?.createDate?.let { parseIsoDateOrToday(it) } ?: today
        val completions =
            loadCompletionsByDate(holder.repository, request.id, startDate, endDate, mutableListOf())
        val longestStreak = maxConsecutiveStreak(entries)

        holder.state.update { state ->
            state.copy(
                habitAndStats = entries.filter { request.dates.contains(it.createDate) },
                habitAchievements = ProfileCounts(
                    completed = completions[request.id] ?: 0,
                    total = longestStreak,
                    count = entries.filter { it.createDate != today.toString() }.size - completedCount
                )
            )
        }
    }

}
