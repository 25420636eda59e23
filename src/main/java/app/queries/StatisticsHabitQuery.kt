/*
 * Runs one prepared SELECT on a SQLite connection and turns each row into a HabitEntry, returning
 * them as a list. The statement is prepared, bound, stepped to the end and closed inside invoke,
 * so one instance can be invoked again on any connection.
 */
package app.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.habit.model.HabitEntry
import java.util.UUID

/** The statistics rows of one habit whose createDate lies between two dates (both included), oldest first. */
class StatisticsHabitQuery(
    owner: Any?,
    private val habitId: UUID,
    private val startDate: String,
    private val endDate: String,
    kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val stmt = connection.prepare("SELECT * FROM statistics WHERE habitId = ? AND createDate >= ? AND createDate <= ? ORDER BY createDate")
        try {
            stmt.bindText(1, habitId.toString())
            stmt.bindText(2, startDate)
            stmt.bindText(3, endDate)
            // Indexes are looked up by name once per call, and getColumnIndexOrThrow throws if a
            // column is absent; c[i] must stay in the same order as HabitEntry's arguments.
            val c = listOf("id", "habitId", "count", "maxCount", "createDate", "updateDate", "undoneByHand", "synced", "stepIndex")
                .map { getColumnIndexOrThrow(stmt, it) }
            val result = mutableListOf<HabitEntry>()
            while (stmt.step()) {
                result += HabitEntry(
                    UUID.fromString(stmt.getText(c[0])),
                    if (stmt.isNull(c[1])) null else UUID.fromString(stmt.getText(c[1])),
                    stmt.getLong(c[2]).toInt(),
                    stmt.getLong(c[3]).toInt(),
                    stmt.getText(c[4]),
                    if (stmt.isNull(c[5])) null else stmt.getText(c[5]),
                    stmt.getLong(c[6]) != 0L,
                    stmt.getLong(c[7]) != 0L,
                    stmt.getLong(c[8]).toInt(),
                )
            }
            return result
        } finally {
            // Runs even when a row fails to parse, for example when UUID.fromString meets bad
            // text.
            stmt.close()
        }
    }
}
