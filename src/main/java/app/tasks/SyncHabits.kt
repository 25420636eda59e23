package app.tasks

import android.content.Intent
import com.sybelix.service.HabitsSyncService
import app.deps.Dependencies
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/**
 * The sync task that HabitsSyncService launches on START: every unsynced habit is sent with its
 * statistics (an empty id list), then the habits that the server holds as deleted are deleted here.
 */
class SyncHabits(private val service: HabitsSyncService, private val intent: Intent?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val repository = (service.dependency as Lazy<Dependencies>).value
        repository.postSyncHabits(emptyList())
        val deleted = repository.fetchDeletedHabits {}?.data ?: return
        repository.deleteHabits(ArrayList((deleted.soft + deleted.hard).map(UUID::fromString)))
    }
}
