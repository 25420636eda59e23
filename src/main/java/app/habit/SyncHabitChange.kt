/*
 * Carries a saved habit's changes over to reminders, counts and analytics, then stores the habit.
 * For an edited habit it replaces reminders whose times or title changed and pushes a new maxCount
 * into today's statistics. A new habit or a copy only reports an analytics event. Afterwards each
 * enabled time gets a reminder while reminders are on, and the habit is upserted.
 */
package app.habit

import androidx.room.util.performSuspending
import app.calendar.util.today
import app.habit.sync.HabitSyncRepository
import app.habit.model.HabitEntry
import app.habit3.Habit
import app.main.AnalyticsConfig
import com.sybelix.db.HabitDatabase
import io.appmetrica.analytics.AppMetrica
import kotlin.math.abs

class SyncHabitChange(
    private val prevHabitEntry: Habit?,
    private val habit: Habit,
    private val habitEntry: HabitEntry?,
    private val viewModel: TemplateViewModel,
) {

    suspend operator fun invoke() {

        val notificationsTime = habit.notificationsTime

        if (prevHabitEntry != null) {

            // Reminders are keyed by title plus time, so a title change alone also needs the old
            // keys removed. When the new times are null, this block is skipped even if the title
            // changed.
            if ((notificationsTime != prevHabitEntry.notificationsTime || habit.title != prevHabitEntry.title) && notificationsTime != null) {

                // The alarms set for the times before the change end with them.
                prevHabitEntry.notificationsTime?.forEach { (viewModel.source as HabitSyncRepository).removeNotification("${prevHabitEntry.title} $it") }

                for (notification in viewModel.state.value.notificationTimeList.orEmpty()) {

                    // The new-title key is cleared for every listed time, and a disabled time is
                    // also cancelled by the absolute hash of its id.
                    val customTitle = "${habit.title} ${notification.time}"

                    (viewModel.source as HabitSyncRepository).removeNotification(customTitle)

                    if (!notification.enabled) {
                        (viewModel.source as HabitSyncRepository).cancelNotification(
                            abs(notification.id.hashCode()),
                            notification.id.toString()
                        )
                    }
                }
            }

            val totalCount = habit.maxCount
            if (totalCount != prevHabitEntry.maxCount) {

                // A changed maxCount requires habitEntry; a null one throws here.
                val id = habitEntry?.habitId!!

                viewModel.interactor.store.updateMaxCount(totalCount, today().toString(), id)
            }
        } else if (viewModel.state.value.isCopy) {

            // The event is sent only while AnalyticsConfig has an instance, and the same holds
            // below.
            if (AnalyticsConfig.instance != null) {
                AppMetrica.reportEvent("rustore Android Habit removed from archive")
            }
        } else {

            if (AnalyticsConfig.instance != null) {
                AppMetrica.reportEvent("rustore Android Create habit clicked")
            }
        }

        println(habit.finishDate)
        val habits = (viewModel.source as HabitSyncRepository).database
        // The enabled times get their daily alarms (keyed as HabitReminderPrinter keys them) while the profile's
        // reminder setting is on; with no profile row yet it reads as on, as the settings' switch shows it.
        if (habit.isNotifications && (habits.__db as HabitDatabase).templateDao().getUserData()?.isHabitReminder != false)
            viewModel.state.value.notificationTimeList.orEmpty().filter { it.enabled }.forEach { (viewModel.source as HabitSyncRepository).scheduleReminderForHabit("${habit.title} ${it.time}") }
        // Room's performSuspending runs the upsert in a write transaction and passes its
        // connection as it.
        performSuspending(habits.__db, false, true) { habits.statisticsLoader.upsert(it, habit) }
    }

}
