package app.habit.sync

import java.util.UUID

internal suspend fun AppScope.deleteHabitData(habitId: UUID) {
    // Statistics for the habit are removed before the habit row itself.
    statisticsDao.deleteByHabitId(habitId)
    habitDao.deleteHabitById(habitId)
}
