/*
 * Runs one single-row update, chosen by kind, when invoked with a SQLite connection, writing the
 * boolean flag as 1 or 0. Kind 0 sets habit.isImportance and marks the row unsynced, kind 1 writes
 * the flag into habit.synced, and any other kind sets statistics.undoneByHand. Each branch returns
 * Unit and closes its statement in finally. The owner argument is accepted but not stored.
 */
package app.database

import androidx.sqlite.SQLiteConnection
import app.util.UuidConverter
import java.util.UUID

class HabitFlagUpdate(
    private val flag: Boolean,
    owner: Any?,
    private val id: UUID,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            val _stmt = connection.prepare("UPDATE habit SET isImportance = ?, synced = false WHERE id LIKE ?")
            try {
                _stmt.bindLong(1, if (flag) 1L else 0L) // flag
                val _tmp = UuidConverter.uuidToString(id)
                if (_tmp == null) _stmt.bindNull(2) else _stmt.bindText(2, _tmp) // id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        1 -> {
            val _stmt = connection.prepare("UPDATE habit SET synced = ? WHERE id LIKE ?")
            try {
                _stmt.bindLong(1, if (flag) 1L else 0L) // synced
                val _tmp = UuidConverter.uuidToString(id)
                if (_tmp == null) _stmt.bindNull(2) else _stmt.bindText(2, _tmp) // id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        else -> {
            val _stmt = connection.prepare("\n        UPDATE statistics SET undoneByHand = ?\n        WHERE id LIKE ?\n    ")
            try {
                _stmt.bindLong(1, if (flag) 1L else 0L) // flag
                // UUID.toString() gives only hex digits and hyphens, so this LIKE matches the id
                // text exactly, apart from ASCII case, and this branch never binds NULL.
                _stmt.bindText(2, id.toString()) // id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }
}
