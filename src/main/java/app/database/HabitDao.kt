/*
 * Reads and writes Habit rows through Room's performSuspending, passing a block object that runs
 * each statement. Reads run read-only outside a transaction (true, false), and each write runs
 * writable inside one (false, true). The query classes take this DAO, the target id and a kind
 * number that picks their statement. Results come back untyped and are cast here.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.habit3.Habit
import java.util.UUID

/** DAO of the Habit table (HabitDatabase.userDataDao()); the queries stand in HabitQuery and friends. */
class HabitDao(val database: RoomDatabase) {
    private val updateAdapter = EntityUpdateAdapter(0, this)

    @Suppress("UNCHECKED_CAST")
    suspend fun getHabits(): List<Habit> = performSuspending(database, true, false, RoomQueryBlock(0, this)) as List<Habit>

    suspend fun getHabit(id: UUID): Habit? = performSuspending(database, true, false, HabitQuery(this, id, 3)) as Habit?

    suspend fun updateHabit(habit: Habit) {
        // handle binds the habit into the update adapter's statement within the transaction that
        // performSuspending opens.
        performSuspending(database, false, true) { updateAdapter.handle(it, habit) }
    }

    suspend fun deleteHabitById(id: UUID) {
        performSuspending(database, false, true, HabitQuery(this, id, 0))
    }

    /** Soft delete: the row stays, marked deleted, with [updateDate]. */
    suspend fun deleteHabit(id: UUID, updateDate: String) {
        performSuspending(database, false, true, HabitStatisticsQuery(0, this, updateDate, id))
    }

    /** Stores [time] as the habit's updateDate. */
    suspend fun setTimestamp(id: UUID, time: String) {
        performSuspending(database, false, true, HabitStatisticsQuery(2, this, time, id))
    }

    suspend fun setSynced(synced: Boolean, id: UUID) {
        // HabitFlagUpdate gets kind 1 here and kind 0 from updateImportance, with the boolean
        // passed first in both.
        performSuspending(database, false, true, HabitFlagUpdate(synced, this, id, 1))
    }

    suspend fun updateImportance(isImportance: Boolean, id: UUID) {
        performSuspending(database, false, true, HabitFlagUpdate(isImportance, this, id, 0))
    }
}
