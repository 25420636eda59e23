/*
 * A suspend task that takes the Dependencies instance from the service through Koin's get and runs
 * generateTodayHabits for the current date.
 */
package app.tasks

import com.sybelix.service.GenerateHabitsService
import app.deps.Dependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.koin.android.ext.android.get

/** The generation task that GenerateHabitsService launches on START: today's habits. */
class StartGeneration(private val service: GenerateHabitsService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The date is read from the system clock in the device's default time zone each time the
        // task runs.
        service.get<Dependencies>().generateTodayHabits(Clock.System.todayIn(TimeZone.currentSystemDefault()))
    }
}
