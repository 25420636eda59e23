/*
 * Writes an integer progress value into one row, chosen by kind, when invoked with a SQLite
 * connection: kind 0 sets habit.adaptationProgress, and any other kind sets statistics.stepIndex.
 * The id goes through UuidConverter; a null result binds NULL, and since neither LIKE NULL nor =
 * NULL matches, the update then changes nothing.
 */
package app.database

import androidx.sqlite.SQLiteConnection
import app.util.UuidConverter
import java.util.UUID

class HabitProgressUpdate(
    private val progress: Int,
    owner: Any?,
    private val id: UUID,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            val _stmt = connection.prepare("UPDATE habit SET adaptationProgress = ? WHERE id LIKE ?")
            try {
                _stmt.bindLong(1, progress.toLong()) // progress
                val _tmp = UuidConverter.uuidToString(id)
                if (_tmp == null) _stmt.bindNull(2) else _stmt.bindText(2, _tmp) // id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // Unlike kind 0, this branch compares with = rather than LIKE, and it also marks the
            // statistics row unsynced.
            val _stmt = connection.prepare("UPDATE statistics SET stepIndex = ?, synced = false WHERE id = ?")
            try {
                _stmt.bindLong(1, progress.toLong()) // progress
                val _tmp = UuidConverter.uuidToString(id)
                if (_tmp == null) _stmt.bindNull(2) else _stmt.bindText(2, _tmp) // id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }
}
