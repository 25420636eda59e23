/*
 * Clears the habit's importance flag, stores the current time as its timestamp, then asks the
 * caller to refresh the day.
 */
package app.habit.sync

import kotlinx.datetime.Clock
import java.util.UUID

internal suspend fun HabitSyncRepository.recordTimestamp(
    habitId: UUID,
    refreshDay: (Int) -> Unit,
    importance: Int,
) {
    val dao = habitDao
    dao.updateImportance(false, habitId)
    dao.setTimestamp(habitId, formatTimeHms(Clock.System.now()))
    refreshDay(importance)
}
