package app.habit.sync

import androidx.sqlite.SQLiteConnection
import java.util.UUID

/**
 * The statistics rows of a habit from [startDate] to [endDate] (both included), except the row of
 * [keptDate]: kind 1 reads their ids, kind 0 deletes them.
 */
class StatisticsRangeQuery(
    private val startDate: String,
    private val endDate: String,
    private val keptDate: String,
    owner: Any?,
    private val habitId: UUID,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val where = "WHERE habitId = ? AND createDate >= ? AND createDate <= ? AND createDate != ?"
        val stmt = connection.prepare(if (kind == 1) "SELECT id FROM statistics $where" else "DELETE FROM statistics $where")
        try {
            stmt.bindText(1, habitId.toString())
            stmt.bindText(2, startDate)
            stmt.bindText(3, endDate)
            stmt.bindText(4, keptDate)
            if (kind != 1) return stmt.step().let { }
            val ids = mutableListOf<UUID>()
            while (stmt.step()) ids += UUID.fromString(stmt.getText(0))
            return ids
        } finally {
            stmt.close()
        }
    }
}
