/*
 * Holds the Room database handle and the glue that loads statistics rows for a batch of habits and
 * writes habit and statistics rows. loadStatisticsForHabits fills caller-owned lists, keyed by
 * habitId text, by running one IN query, and splits large maps through recursiveFetchArrayMap. The
 * upsert adapters are used by StatisticsUpsert, and setSynced runs a HabitFlagUpdate through
 * performSuspending.
 */
package app.database

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.room.EntityUpsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import app.habit.model.HabitEntry
import app.util.UuidConverter
import java.util.UUID

class HabitStatisticsDao(val __db: RoomDatabase) {
    companion object {
        // загружает строки statistics для всех habitId из карты и раскладывает их по спискам
        fun loadStatisticsForHabits(
            dao: HabitStatisticsDao,
            connection: SQLiteConnection,
            map: ArrayMap<String, ArrayList<HabitEntry>>
        ) {
            if (map.keys.isEmpty()) return
            // SQLite caps the number of bound parameters, so a map with more than 999 keys is
            // split by recursiveFetchArrayMap into smaller maps, and each of them is passed back
            // into this function.
            if (map.size > 999) {
                recursiveFetchArrayMap(map, false) {
                    loadStatisticsForHabits(dao, connection, it)
                }
                return
            }
            val stmtBase = "SELECT `id`,`habitId`,`count`,`maxCount`,`createDate`,`updateDate`,`undoneByHand`,`synced`,`stepIndex` FROM `Statistics` WHERE `habitId` IN ("
            val localvar_stringBuilder = StringBuilder()
            localvar_stringBuilder.append(stmtBase)
            appendPlaceholders(localvar_stringBuilder, map.size)
            localvar_stringBuilder.append(")")
            val stmt = connection.prepare(localvar_stringBuilder.toString())
            // Parameters are 1-based, and keys are bound in the map's iteration order, one per
            // placeholder.
            var j = 1
            for (item in map.keys) {
                stmt.bindText(j, item)
                j++
            }
            try {
                val index = getColumnIndex(stmt, "habitId")
                // Without a habitId column, no row can be matched to a list, so nothing is added;
                // the return still runs the finally that closes the statement.
                if (index == -1) return
                while (stmt.step()) {
                    // Rows whose habitId is NULL, or is not a key of the map, are skipped.
                    val key = (if (stmt.isNull(index)) null else stmt.getText(index))?: continue
                    val habitList = map[key]?: continue
                    // Columns are read by their position in the SELECT list: 0 id, which must
                    // convert to a UUID or error throws; 1 habitId, which may be null; then count,
                    // maxCount, createDate, nullable updateDate, undoneByHand, synced and
                    // stepIndex. Integer flags become true when non-zero.
                    habitList.add(
                        HabitEntry(
                            UuidConverter.toUuid(if (stmt.isNull(0)) null else stmt.getText(0))
                                ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                            UuidConverter.toUuid(if (stmt.isNull(1)) null else stmt.getText(1)),
                            stmt.getLong(2).toInt(),
                            stmt.getLong(3).toInt(),
                            stmt.getText(4),
                            if (stmt.isNull(5)) null else stmt.getText(5),
                            stmt.getLong(6).toInt() != 0,
                            stmt.getLong(7).toInt() != 0,
                            stmt.getLong(8).toInt(),
                        )
                    )
                }
            } finally {
                stmt.close()
            }
        }
    }
    /**
     * The three loaders differ only in the kind given to EntityInsertAdapter and EntityUpdateAdapter;
     * statisticLoader takes the Statistics rows that StatisticsUpsert hands it.
     */
    val statisticsLoader = EntityUpsertAdapter(EntityInsertAdapter(0, this), EntityUpdateAdapter(0, this))
    val habitLoader = EntityUpsertAdapter(EntityInsertAdapter(1, this), EntityUpdateAdapter(1, this))
    val statisticLoader = EntityUpsertAdapter(EntityInsertAdapter(4, this), EntityUpdateAdapter(4, this))

    /**
     * Runs HabitFlagUpdate kind 1, which writes synced into habit.synced for this id.
     */
    suspend fun setSynced(synced: Boolean, id: UUID) {
        // Runs as a write, not read-only, inside a transaction, and suspends until the update is
        // done.
        performSuspending(__db, false, true, HabitFlagUpdate(synced,this,id,1))
    }
}
