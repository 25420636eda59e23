package app.tasks

import android.content.Intent
import com.sybelix.service.HabitsSyncService
import app.deps.Dependencies
import kotlinx.coroutines.CoroutineScope

/** The sync task that HabitsSyncService launches on START: every habit is sent (an empty id list). */
class SyncHabits(private val service: HabitsSyncService, private val intent: Intent?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (service.dependency as Lazy<Dependencies>).value.postSyncHabits(emptyList())
    }
}
