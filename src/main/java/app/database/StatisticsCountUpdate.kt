/*
 * Runs one of three statistics statements, chosen by kind, when invoked with a SQLite connection;
 * count, date and habitId take a different meaning in each branch. Kind 0 sets a row's count and
 * updateDate. Kind 1 looks up the newest earlier row at an allowed step and returns a HabitEntry
 * or null. Any other kind sets maxCount on the rows of one date. Writes mark rows unsynced and
 * return Unit, and every statement is closed in finally.
 */
package app.database

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import app.habit.model.HabitEntry
import app.util.UuidConverter
import java.util.UUID

class StatisticsCountUpdate(
    private val count: Int,
    private val date: String,
    owner: Any?,
    private val habitId: UUID,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {

    /**
     * The four-argument form always builds kind 1, the lookup, with count acting as the expected
     * step.
     */
    constructor(
        count: Int,
        owner: Any?,
        date: String,
        habitId: UUID,
    ) : this(count, date, owner, habitId, 1)

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            // habitId is matched against statistics.id here, so the caller passes a statistics row
            // id in that slot, and date becomes that row's updateDate.
            val _stmt = connection.prepare("UPDATE statistics SET count = ?, updateDate = ?, synced = false WHERE id LIKE ?")
            try {
                _stmt.bindLong(1, count.toLong()) // count
                _stmt.bindText(2, date) // updatedAt
                val _tmp = UuidConverter.uuidToString(habitId)
                if (_tmp == null) _stmt.bindNull(3) else _stmt.bindText(3, _tmp) // id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        1 -> {
            // Picks the newest row of the habit created before date, compared as text, whose
            // stepIndex is 0, 1 or count. For count 3, only steps 0, 1 and 3 qualify, so a newer
            // row at step 2 is skipped.
            val _stmt = connection.prepare("\n        SELECT * FROM statistics\n        WHERE habitId = ?\n          AND (stepIndex = 0 OR stepIndex = 1 OR stepIndex = ?)\n          AND createDate < ?\n        ORDER BY createDate DESC\n        LIMIT 1\n    ")
            try {
                // habitId is bound through toString() rather than UuidConverter, so this branch
                // never binds NULL.
                _stmt.bindText(1, habitId.toString()) // habitId
                _stmt.bindLong(2, count.toLong()) // expectedStep
                _stmt.bindText(3, date) // beforeDate
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHabitId = getColumnIndexOrThrow(_stmt, "habitId")
                val _columnIndexOfCount = getColumnIndexOrThrow(_stmt, "count")
                val _columnIndexOfMaxCount = getColumnIndexOrThrow(_stmt, "maxCount")
                val _columnIndexOfCreateDate = getColumnIndexOrThrow(_stmt, "createDate")
                val _columnIndexOfUpdateDate = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUndoneByHand = getColumnIndexOrThrow(_stmt, "undoneByHand")
                val _columnIndexOfSynced = getColumnIndexOrThrow(_stmt, "synced")
                val _columnIndexOfStepIndex = getColumnIndexOrThrow(_stmt, "stepIndex")
                // The first row, if any, is mapped by column name into a HabitEntry. If toUuid
                // gives null for the id, IllegalStateException is thrown, and integer flags become
                // true when non-zero.
                if (_stmt.step()) {
                    val _tmpId: UUID
                    val _tmp_1: String?
                    _tmp_1 = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getText(_columnIndexOfId)
                    val _tmp_2 = UuidConverter.toUuid(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                    } else {
                        _tmpId = _tmp_2
                    }
                    val _tmpHabitId: UUID?
                    val _tmp_3: String?
                    _tmp_3 = if (_stmt.isNull(_columnIndexOfHabitId)) null else _stmt.getText(_columnIndexOfHabitId)
                    _tmpHabitId = UuidConverter.toUuid(_tmp_3)
                    val _tmpCount: Int
                    _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
                    val _tmpMaxCount: Int
                    _tmpMaxCount = _stmt.getLong(_columnIndexOfMaxCount).toInt()
                    val _tmpCreateDate: String
                    _tmpCreateDate = _stmt.getText(_columnIndexOfCreateDate)
                    val _tmpUpdateDate: String?
                    _tmpUpdateDate = if (_stmt.isNull(_columnIndexOfUpdateDate)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfUpdateDate)
                    }
                    val _tmpUndoneByHand: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfUndoneByHand).toInt()
                    _tmpUndoneByHand = _tmp_4 != 0
                    val _tmpSynced: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfSynced).toInt()
                    _tmpSynced = _tmp_5 != 0
                    val _tmpStepIndex: Int
                    _tmpStepIndex = _stmt.getLong(_columnIndexOfStepIndex).toInt()
                    HabitEntry(
                        _tmpId,
                        _tmpHabitId,
                        _tmpCount,
                        _tmpMaxCount,
                        _tmpCreateDate,
                        _tmpUpdateDate,
                        _tmpUndoneByHand,
                        _tmpSynced,
                        _tmpStepIndex
                    )
                } else {
                    // No qualifying row gives null.
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // count is written into maxCount of every row whose createDate and habitId match the
            // LIKE patterns, and those rows are marked unsynced.
            val _stmt = connection.prepare("UPDATE statistics SET maxCount = ?, synced = false WHERE createDate LIKE ? AND habitId LIKE ?")
            try {
                _stmt.bindLong(1, count.toLong()) // count
                _stmt.bindText(2, date) // date
                _stmt.bindText(3, habitId.toString()) // habitId
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }
}
