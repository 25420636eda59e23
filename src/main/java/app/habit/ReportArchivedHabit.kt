package app.habit

import app.habit.db.HabitDbLambda
import app.habit.sync.HabitSyncRepository
import app.habit3.Habit
import app.main.AnalyticsConfig
import app.util.UiHelpers
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope

class ReportArchivedHabit(private val holder: HabitStateHolder, private val habit: Habit) {
    suspend fun run(scope: CoroutineScope) {
        // The event is reported only when an AppMetrica config exists.
        if (AnalyticsConfig.instance != null) {
            AppMetrica.reportEvent("rustore Android Habit removed from archive")
        }
        // This throws ClassCastException unless the repository is a HabitSyncRepository.
        val dao = (holder.source as HabitSyncRepository).habitDao
        UiHelpers.runInTransaction(
            dao.database,
            HabitDbLambda(dao, 28, habit),
            false,
            true
        )
    }
}
