package app.habit.sync

import java.util.UUID

internal suspend fun HabitSyncRepository.deleteHabitData(habitId: UUID) {
    // Its reminders go first, while the row still tells their titles and times.
    removeReminders(habitId)
    // Statistics for the habit are removed before the habit row itself.
    statisticsDatabase.deleteByHabitId(habitId)
    habitDao.deleteHabitById(habitId)
}
