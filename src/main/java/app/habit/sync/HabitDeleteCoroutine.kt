package app.habit.sync

import java.util.UUID

internal suspend fun HabitSyncRepository.deleteHabitData(habitId: UUID) {
    // Statistics for the habit are removed before the habit row itself.
    statisticsDatabase.deleteByHabitId(habitId)
    habitDao.deleteHabitById(habitId)
}
