/*
 * Toggles whether the loaded habit is archived. It first writes a custom schedule end to the
 * source: today's date when archiving, an empty date when restoring. It then reports an analytics
 * event, only when archiving and only if analytics is configured, and finally flips isInArchive in
 * state.
 */
package app.habit

import app.calendar.util.today
import app.habit3.ScheduleEnd
import app.main.AnalyticsConfig
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.update

class ArchiveCoroutine(
    private val repository: HabitStateHolder,
) {
    suspend operator fun invoke() {
        repository
            .source
            .setInArchive(
                scheduleEnd = if (repository.state.value.isInArchive)
                        ScheduleEnd(date = "", type = "custom")
                    else
                        ScheduleEnd(date = today().toString(), type = "custom"),
                habitId = repository.state.value.habit?.id!!,
            )
        if (AnalyticsConfig.instance != null && !repository.state.value.isInArchive) AppMetrica.reportEvent("rustore Android Habit added to archive")
        // The flag flips last so that the date choice and the analytics check above both read the
        // value from before the toggle.
        repository.mutableState.update { it.copy(isInArchive = !it.isInArchive) }
    }
}
