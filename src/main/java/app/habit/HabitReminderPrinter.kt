package app.habit

import app.account.action.Action
import app.account.action.SetHabitReminderChecked
import app.habit.sync.HabitSyncRepository
import app.ui.util.ComposeUtils
import kotlin.math.abs

internal class HabitReminderPrinter(
    private val owner: AccountViewModel,
    private val settings: Action
) {
    suspend fun run() {
        val repo = owner.preferences as HabitSyncRepository
        val dao = repo.database
        val habits = ComposeUtils.createTableFlow(dao.roomDatabase, false, arrayOf("habit")) { queryBlock ->
            queryBlock.invoke()
        }
        val habitList = FlowAwaiter.await(habits)

        for (habit in habitList) {
            // Habits with notifications off or with no times set are skipped.
            if (!habit.isNotifications) continue
            val times = habit.notificationsTime ?: continue
            for (timeSetting in times) {
                // settings must be a SetHabitReminderChecked, or this cast fails.
                val checked = (settings as SetHabitReminderChecked).isChecked
                val message = habit.title + " " + timeSetting.time

                if (checked) {
                    repo.scheduleReminderForHabit(message)
                } else {
                    // The same time id always hashes to the same notification id, so a cancel
                    // matches that time's entry.
                    val notificationId = abs(timeSetting.id.hashCode())
                    repo.cancelReminder(notificationId, timeSetting.id.toString())
                }
            }
        }
    }
}
