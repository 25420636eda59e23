/*
 * Syncs statistics through the holder's source, then calls the action's onSynced only if
 * syncStatistics returns without throwing.
 */
package app.habit

import app.habit2.HabitUiAction
import app.habit2.SyncStatisticsAction
import kotlinx.coroutines.CoroutineScope

class RunAfterSync(private val holder: HabitStateHolder, private val callback: HabitUiAction) {
    suspend fun run(scope: CoroutineScope) {
        holder.source.syncStatistics()
        (callback as SyncStatisticsAction).onSynced()
    }
}
