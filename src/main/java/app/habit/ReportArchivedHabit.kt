package app.habit

import androidx.room.util.performSuspending
import app.habit.sync.HabitSyncRepository
import app.habit3.Habit
import app.main.AnalyticsConfig
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope

class ReportArchivedHabit(private val holder: HabitStateHolder, private val habit: Habit) {
    suspend fun run(scope: CoroutineScope) {
        // The event is reported only when an AppMetrica config exists.
        if (AnalyticsConfig.instance != null) {
            AppMetrica.reportEvent("rustore Android Habit removed from archive")
        }
        // This throws ClassCastException unless the repository is a HabitSyncRepository. The
        // habit row is written by the upsert of HabitStatisticsDao (HabitDbLambda kind 28).
        val dao = (holder.source as HabitSyncRepository).database
        performSuspending(
            dao.__db,
            false,
            true
        ) { dao.statisticsLoader.upsert(it, habit) }
    }
}
