package app.store2

import java.util.Collections
import java.util.UUID

/**
 * Ids of statistics removed on this device and not yet reported to the backend: HabitSyncer and
 * HabitSyncRepository.syncHabit add to it, postSyncHabits sends it with every habit and removes the
 * ids it sent after a successful POST.
 */
object PendingSyncIds {
    val ids: MutableList<UUID> = Collections.synchronizedList(ArrayList())
}
