package app.database

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.room.util.performSuspending
import app.habit.model.HabitEntry
import java.util.UUID

/** DAO of the Statistics table (HabitDatabase.iconDao()). */
class StatisticsDao(val database: RoomDatabase) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getStatistics(habitId: UUID): List<HabitEntry> =
        performSuspending(database, true, false, HabitQuery(this, habitId, 6)) as List<HabitEntry>

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllStatistics(): List<HabitEntry> = performSuspending(database, true, false, RoomQueryBlock(1, 4)) as List<HabitEntry>

    suspend fun countStatistics(): Int = performSuspending(database, true, false, RoomQueryBlock(1, 3)) as Int

    suspend fun setSynced(id: UUID) {
        performSuspending(database, false, true, HabitQuery(this, id, 9))
    }

    /** Sets maxCount on the habit's row of [date], marking it unsynced. */
    suspend fun updateMaxCount(maxCount: Int, date: String, habitId: UUID) {
        performSuspending(database, false, true, StatisticsCountUpdate(maxCount, date, this, habitId, 2))
    }

    /** The habit's first Statistics date (HabitQuery kind 7), null while it has none. */
    fun observeLatestStatisticDate(habitId: UUID): Flow<String?> =
        createFlow(database, false, arrayOf("statistics"), HabitQuery(this, habitId, 7)).map { it as String? }

    suspend fun deleteByHabitId(habitId: UUID) {
        performSuspending(database, false, true, HabitQuery(this, habitId, 5))
    }

    /** Stamps the habit's updateDate after a change of its statistics (HabitProgressHandler). */
    suspend fun processStatisticsForHabits(updateDate: String, habitId: UUID) {
        performSuspending(database, false, true, HabitStatisticsQuery(updateDate, this, habitId, 2))
    }

    /** Writes the habit's synced flag (false after a local change). */
    suspend fun updateHabitState(synced: Boolean, habitId: UUID) {
        performSuspending(database, false, true, HabitFlagUpdate(synced, this, habitId, 1))
    }
}
