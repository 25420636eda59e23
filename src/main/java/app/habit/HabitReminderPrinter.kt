/*
 * Reads one snapshot of the habit table and, for each time of each habit with notifications on,
 * schedules or cancels a reminder depending on the action's checked flag. Each reminder is
 * identified by its title-and-time message.
 */
package app.habit

import app.account.action.Action
import app.account.action.SetHabitReminderChecked
import androidx.room.coroutines.createFlow
import app.database.RoomQueryBlock
import app.habit.sync.HabitSyncRepository
import app.habit3.Habit
import kotlinx.coroutines.flow.first
import kotlin.math.abs

internal class HabitReminderPrinter(
    private val owner: AccountViewModel,
    private val settings: Action
) {
    suspend fun run() {
        val repo = owner.preferences as HabitSyncRepository
        val dao = repo.habitDao
        val habits = createFlow(dao.database, false, arrayOf("habit"), RoomQueryBlock(0, dao))
        @Suppress("UNCHECKED_CAST")
        val habitList = habits.first() as List<Habit>

        for (habit in habitList) {
            if (!habit.isNotifications) continue
            val times = habit.notificationsTime ?: continue
            for (timeSetting in times) {
                // settings must be a SetHabitReminderChecked, and the cast runs only once a habit
                // with notifications on has at least one time.
                val checked = (settings as SetHabitReminderChecked).isChecked
                // A habit keeps its reminder times as "HH:mm" texts.
                val message = habit.title + " " + timeSetting

                if (checked) {
                    repo.scheduleReminderForHabit(message)
                } else {
                    // The same message always hashes to the same notification id, so a cancel
                    // matches that reminder's alarm and notification.
                    val notificationId = abs(message.hashCode())
                    repo.cancelNotification(notificationId, message)
                }
            }
        }
    }
}
