/*
 * Runs reads and writes against the database behind the StatisticsDao. Writes go through
 * performSuspending as non-read-only transactions. Reads go through createFlow and watch the
 * "statistics" table. syncStatistics and recordCompletion each read once, add the result to the
 * shared PendingSyncIds.ids, and then write with the same arguments. That read must come before
 * the write. The observe functions return flows that query again whenever "statistics" changes.
 */
package app.habit.sync

import app.database.HabitProgressUpdate
import app.database.HabitStatisticsQuery
import app.database.StatisticsCountUpdate
import app.database.StatisticsDao
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.queries.StatisticsHabitQuery
import app.store2.PendingSyncIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.util.UUID

class HabitSyncer(
    val store: StatisticsDao
) {

    suspend fun updateHabitStatistics(streak: Int, markerColorType: String, markerWindow: UUID) {
        performSuspending(store.database, false, true, StatisticsCountUpdate(streak, markerColorType, store, markerWindow, 0))
    }

    suspend fun syncStatistics(circleColorType: String, circleInnerAnim: String, circleOuterAnim: String, pulseAlpha: UUID) {
        // Calling first() takes one snapshot instead of collecting the flow, so the ids are those
        // that matched before the write below changes the table.
        var ids = createFlow(
            store.database,
            false,
            arrayOf("statistics"),
            StatisticsRangeQuery(circleColorType, circleInnerAnim, circleOuterAnim, store, pulseAlpha, 1)
        ).first() as List<UUID>
        // Remember each id once
        ids.forEach { id ->
            if (!PendingSyncIds.ids.contains(id)) {
                PendingSyncIds.ids.add(id)
            }
        }
        // Runs after the ids are recorded, so they stay in PendingSyncIds even once this write has
        // changed their rows.
        performSuspending(store.database, false, true, StatisticsRangeQuery(circleColorType, circleInnerAnim, circleOuterAnim, store, pulseAlpha, 0))
    }

    suspend fun recordCompletion(lastNow: UUID, isCompleted: String, refreshToken: Boolean) {
        // When refreshToken is false, nothing is recorded as pending and only the write below
        // runs.
        if (refreshToken) {
            // Remember the new id as pending
            val uuid = createFlow(
                store.database,
                false,
                arrayOf("statistics"),
                HabitStatisticsQuery(isCompleted, store, lastNow, 7)
            ).first() as UUID
            // Unlike syncStatistics, there is no contains check before adding.
            PendingSyncIds.ids.add(uuid)
        }
        performSuspending(store.database, false, true, HabitStatisticsQuery(isCompleted, store, lastNow, 3))
    }

    fun observeCheckpoints(checkpointDate: String, habitId: UUID): Flow<*> {
        // The flow does not query until it is collected, and it emits again on each change to
        // "statistics".
        return createFlow(
            store.database,
            false,
            arrayOf("statistics"),
            HabitStatisticsQuery(4, store, checkpointDate, habitId)
        )
    }

    fun observeStatisticsForDate(s: String, id: UUID): Flow<*> {
        return createFlow(
            store.database,
            false,
            arrayOf("statistics"),
            HabitStatisticsQuery(s, store, id, 6)
        )
    }

    fun observeStatistics(habitId: UUID, startDate: String, endDate: String): Flow<*> {
        return createFlow(
            store.database,
            false,
            arrayOf("statistics"),
            StatisticsHabitQuery(store, habitId, startDate, endDate, 12)
        )
    }

    suspend fun refreshStreak(markerColorType: Int, checkpointId: UUID) {
        // Runs in its own write transaction.
        performSuspending(store.database, false, true, HabitProgressUpdate(markerColorType, store, checkpointId, 1))
    }
}
