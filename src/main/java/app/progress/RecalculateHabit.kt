package app.progress

import androidx.room.util.performSuspending
import app.database.HabitProgressUpdate
import app.database.StatisticsDao
import app.habit.sync.HabitSyncer
import java.util.UUID

/**
 * After a progress change: the habit's latest statistic takes the step of the one before it, one
 * more when that day's goal is reached (up to 30), and the habit's adaptation progress follows
 * the step (30 steps = 100, the habit is formed).
 */
suspend fun recalculateHabit(habitId: UUID, statisticsDao: StatisticsDao, habitSyncer: HabitSyncer) {
    val stats = statisticsDao.getStatistics(habitId).sortedBy { it.createDate }
    val last = stats.lastOrNull() ?: return
    val previous = if (stats.size > 1) stats[stats.size - 2].stepIndex else 0
    val done = last.count >= last.maxCount
    val step = if (done) (previous + 1).coerceAtMost(30) else previous
    habitSyncer.refreshStreak(step, last.id)
    performSuspending(statisticsDao.database, false, true, HabitProgressUpdate(step * 100 / 30, statisticsDao, habitId, 0))
}
