package app.database

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.appset.NoiseGenerator
import app.calendar.util.findColumnIndex
import app.habit.model.HabitEntry
import app.ui.compose.appendPlaceholders
import app.util.UiHelpers
import app.util.UuidConverter
import app.util.forEachInChunks
import java.util.UUID

/**
 * Column indexes 0 to 8 in the row reads below follow the order of the SELECT list.
 */
class HabitStatisticsDao(val __db: RoomDatabase) {
    companion object {
        // загружает строки statistics для всех habitId из карты и раскладывает их по спискам
        fun loadStatisticsForHabits(
            dao: HabitStatisticsDao,
            connection: SQLiteConnection,
            map: ArrayMap<String, ArrayList<HabitEntry>>
        ) {
            // An empty map means there are no placeholders, and `IN ()` cannot be prepared.
            if (map.keys.isEmpty()) return
            // SQLite's long-standing default limit is 999 bound parameters per statement. Larger
            // maps are split and each part is queried recursively.
            if (map.size > 999) {
                forEachInChunks(map) {
                    loadStatisticsForHabits(dao, connection, it)
                }
                return
            }
            val stmtBase = "SELECT `id`,`habitId`,`count`,`maxCount`,`createDate`,`updateDate`,`undoneByHand`,`synced`,`stepIndex` FROM `Statistics` WHERE `habitId` IN ("
            val localvar_stringBuilder = StringBuilder()
            localvar_stringBuilder.append(stmtBase)
            appendPlaceholders(map.size, localvar_stringBuilder)
            localvar_stringBuilder.append(")")
            val stmt = connection.prepare(localvar_stringBuilder.toString())
            // Bind positions start at 1 and follow the map's key order, one per placeholder.
            var j = 1
            for (item in map.keys) {
                stmt.bindText(j, item)
                j++
            }
            try {
                val index = findColumnIndex(stmt, "habitId")
                // Returning here still closes stmt through finally, and the lists stay unchanged.
                if (index == -1) return
                while (stmt.step()) {
                    // Rows whose habitId is NULL, or is not a key of the map, are skipped.
                    val key = (if (stmt.isNull(index)) null else stmt.getText(index))?: continue
                    val habitList = map[key]?: continue
                    // Appends to the list, so entries already in it are kept.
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
     * The three loaders differ only in the kind given to HabitDbLambda and EntityUpdateAdapter.
     */
    val statisticsLoader = NoiseGenerator(HabitDbLambda(0, this), 9, EntityUpdateAdapter(0, this))
    val habitLoader = NoiseGenerator(HabitDbLambda(1, this), 9, EntityUpdateAdapter(1, this))
    val statisticLoader = NoiseGenerator(HabitDbLambda(2, this), 9, EntityUpdateAdapter(2, this))

    /**
     * Runs HabitFlagUpdate kind 1, which writes flag into habit.synced for this id.
     */
    suspend fun updateImportance(flag: Boolean, id: UUID) {
        UiHelpers.runInTransaction(__db, HabitFlagUpdate(flag,this,id,1), false, true)
    }
}
