package app.habit.sync

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.HabitQuery
import app.habit.model.HabitEntry
import app.habit.model.HabitSnapshot
import app.habit3.Habit
import java.util.UUID

// Reads of HabitSyncRepository whose generated lambdas are not in the tree; the habit and statistics
// rows themselves are read by app.database.HabitQuery.

/** Habit ids that already have a Statistics row on [date]. */
internal class StatisticsHabitIdsQuery(private val date: String) : (SQLiteConnection) -> List<UUID> {
    override fun invoke(connection: SQLiteConnection): List<UUID> =
        connection.prepare("SELECT habitId FROM statistics WHERE createDate = ?").use { s ->
            s.bindText(1, date)
            buildList { while (s.step()) if (!s.isNull(0)) add(UUID.fromString(s.getText(0))) }
        }
}

/** The habit's last [limit] Statistics rows before [date], newest first. */
internal class StatisticsBeforeQuery(
    private val habitId: UUID,
    private val date: String,
    private val limit: Int,
) : (SQLiteConnection) -> List<HabitEntry> {
    override fun invoke(connection: SQLiteConnection): List<HabitEntry> = connection.prepare(
        "SELECT * FROM statistics WHERE habitId = ? AND createDate < ? ORDER BY createDate DESC LIMIT ?"
    ).use { s ->
        s.bindText(1, habitId.toString())
        s.bindText(2, date)
        s.bindLong(3, limit.toLong())
        s.readEntries()
    }
}

/** Runs [sql] over habit rows ([args] bound in order) and gives each habit with its statistics. */
internal class HabitSnapshotQuery(
    private val sql: String,
    private val args: List<Any>,
    private val dao: Any?,
) : (SQLiteConnection) -> List<HabitSnapshot> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection): List<HabitSnapshot> {
        val ids = connection.prepare(sql).use { s ->
            args.forEachIndexed { i, arg -> if (arg is Long) s.bindLong(i + 1, arg) else s.bindText(i + 1, arg.toString()) }
            val id = getColumnIndexOrThrow(s, "id")
            buildList { while (s.step()) add(UUID.fromString(s.getText(id))) }
        }
        return ids.map { HabitSnapshot(HabitQuery(dao, it, 3)(connection) as Habit, HabitQuery(dao, it, 6)(connection) as List<HabitEntry>) }
    }
}

/** Statistics rows of a statement whose columns carry the Statistics names (the first of each name counts). */
internal fun SQLiteStatement.readEntries(): List<HabitEntry> {
    val c = listOf("id", "habitId", "count", "maxCount", "createDate", "updateDate", "undoneByHand", "synced", "stepIndex").map { getColumnIndexOrThrow(this, it) }
    return buildList {
        while (step()) add(
            HabitEntry(
                UUID.fromString(getText(c[0])), if (isNull(c[1])) null else UUID.fromString(getText(c[1])),
                getLong(c[2]).toInt(), getLong(c[3]).toInt(), getText(c[4]), if (isNull(c[5])) null else getText(c[5]),
                getLong(c[6]) != 0L, getLong(c[7]) != 0L, getLong(c[8]).toInt(),
            )
        )
    }
}
