package app.habit

import app.analytics.Analytics
import app.habit.sync.HabitSyncRepository
import app.habit2.HabitEntry
import app.habit3.Habit
import app.util.UiHelpers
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

            // Notifications are processed only when the list changed and is not null.
            if (notificationsTime != prevHabitEntry.notificationsTime && notificationsTime != null) {

                for (notification in notificationsTime) {

                    // Notifications are keyed by title and time, for example "Run 07:00".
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

                // Throws NullPointerException if maxCount changed while habitEntry or its habitId
                // is null.
                val id = habitEntry?.habitId!!

                viewModel.syncer.statisticsDao.updateMaxCount(totalCount, UiHelpers.now().toString(), id)
            }
        } else if (viewModel.uiState.value.isCopy) {

            if (Analytics.config != null) {
                AppMetrica.reportEvent("rustore Android Habit removed from archive")
            }
        } else {

            if (Analytics.config != null) {
                AppMetrica.reportEvent("rustore Android Create habit clicked")
            }
        }

        println(habit.endDate)
        (viewModel.source as HabitSyncRepository).habitDao.updateHabit(habit)
    }

}
