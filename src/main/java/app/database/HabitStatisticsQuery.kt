/*
 * Runs one of nine statements against the habit and statistics tables, chosen by kind, when
 * invoked with a SQLite connection. key serves as a date or date pattern, and habitId as the row
 * id or parent id. Kinds 0 to 3 write and return Unit, kind 4 returns an Int count, kinds 5 and 6
 * return a HabitEntry or null, kind 7 returns a UUID or throws, and any other kind returns a
 * Boolean. Each branch prepares its own statement and closes it in finally, so a thrown error
 * still releases it; the owner argument is not stored.
 */
package app.database

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import app.habit.model.HabitEntry
import app.util.UuidConverter
import java.util.UUID

class HabitStatisticsQuery(
    private val kind: Int,
    owner: Any?,
    private val key: String,
    private val habitId: UUID,
) : (SQLiteConnection) -> Any? {

    /**
     * Takes key first and kind last and forwards them in the primary order. Because the first
     * parameter is a String here and an Int in the primary constructor, calls in either order
     * resolve without ambiguity.
     */
    constructor(
        key: String,
        owner: Any?,
        habitId: UUID,
        kind: Int
    ) : this(kind, owner, key, habitId)

    /**
     * The result type depends on kind, so each caller must cast the Any? to what its branch
     * returns.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            // `delete` is quoted because DELETE is an SQL keyword. SQLite matches column names
            // regardless of case, so updateDAte writes updateDate.
            val _stmt = connection.prepare("UPDATE habit SET `delete` = ?, updateDAte = ? WHERE id LIKE ?")
            try {
                // The row is flagged with 1 rather than removed, and key is stored as its update
                // date.
                _stmt.bindLong(1, 1L) // delete
                _stmt.bindText(2, key) // updateDate
                val _tmp = UuidConverter.uuidToString(habitId)
                // A null id text binds NULL, and LIKE NULL matches no row, so the update then
                // changes nothing.
                if (_tmp == null) _stmt.bindNull(3) else _stmt.bindText(3, _tmp) // id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        1 -> {
            // Kinds 1 and 2 each store key into one text column of the matching habit:
            // lastShowDate here, updateDate in kind 2.
            val _stmt = connection.prepare("UPDATE habit SET lastShowDate = ? WHERE id LIKE ?")
            try {
                _stmt.bindText(1, key) // lastShowDate
                val _tmp = UuidConverter.uuidToString(habitId)
                if (_tmp == null) _stmt.bindNull(2) else _stmt.bindText(2, _tmp) // id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        2 -> {
            val _stmt = connection.prepare("UPDATE habit SET updateDate = ? WHERE id LIKE ?")
            try {
                _stmt.bindText(1, key) // updateDate
                val _tmp = UuidConverter.uuidToString(habitId)
                if (_tmp == null) _stmt.bindNull(2) else _stmt.bindText(2, _tmp) // id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        3 -> {
            // Removes every statistics row of the habit whose createDate matches key. key acts as
            // a LIKE pattern, so a % or _ in it would match more than one date.
            val _stmt = connection.prepare("DELETE FROM statistics WHERE createDate LIKE ? AND habitId LIKE ?")
            try {
                _stmt.bindText(1, key) // createDate
                val _tmp = UuidConverter.uuidToString(habitId)
                if (_tmp == null) _stmt.bindNull(2) else _stmt.bindText(2, _tmp) // habit_id
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        4 -> {
            // число шагов до даты, отменённых вручную или не доведённых до maxCount
            val _stmt = connection.prepare("\n    SELECT COUNT(*)\n    FROM (\n        SELECT stepIndex, undoneByHand, count, maxCount\n        FROM statistics\n        WHERE habitId = ?\n          AND createDate < ?\n        ORDER BY createDate DESC\n    )\n    WHERE stepIndex > 0\n      AND (undoneByHand = 1 OR count < maxCount)\n    ")
            try {
                val _tmp = UuidConverter.uuidToString(habitId)
                if (_tmp == null) _stmt.bindNull(1) else _stmt.bindText(1, _tmp) // habitId
                _stmt.bindText(2, key) // beforeDate
                // COUNT(*) yields a row even when nothing matches, giving 0, and the else fallback
                // returns 0 as well.
                if (_stmt.step()) {
                    _stmt.getLong(0).toInt() // _result
                } else {
                    0 // _result
                }
            } finally {
                _stmt.close()
            }
        }
        5 -> {
            // Fetches the single newest row of the habit created strictly before key, ordered by
            // createDate as text.
            val _stmt = connection.prepare("\n    SELECT * \n    FROM statistics\n    WHERE habitId = ?\n      AND createDate < ?\n    ORDER BY createDate DESC\n    LIMIT 1\n    ")
            try {
                val _tmp = UuidConverter.uuidToString(habitId)
                if (_tmp == null) _stmt.bindNull(1) else _stmt.bindText(1, _tmp) // id
                _stmt.bindText(2, key) // date
                // Columns are found by name because the query selects *, and a missing column
                // throws before any row is read.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHabitId = getColumnIndexOrThrow(_stmt, "habitId")
                val _columnIndexOfCount = getColumnIndexOrThrow(_stmt, "count")
                val _columnIndexOfMaxCount = getColumnIndexOrThrow(_stmt, "maxCount")
                val _columnIndexOfCreateDate = getColumnIndexOrThrow(_stmt, "createDate")
                val _columnIndexOfUpdateDate = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUndoneByHand = getColumnIndexOrThrow(_stmt, "undoneByHand")
                val _columnIndexOfSynced = getColumnIndexOrThrow(_stmt, "synced")
                val _columnIndexOfStepIndex = getColumnIndexOrThrow(_stmt, "stepIndex")
                if (_stmt.step()) {
                    val _tmpId: UUID
                    val _tmp_1: String? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getText(_columnIndexOfId)
                    val _tmp_2 = UuidConverter.toUuid(_tmp_1)
                    // If toUuid returns null for the id, IllegalStateException is thrown, while a
                    // NULL habitId is allowed and stays null.
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                    } else {
                        _tmpId = _tmp_2
                    }
                    val _tmpHabitId: UUID?
                    val _tmp_3: String? = if (_stmt.isNull(_columnIndexOfHabitId)) null else _stmt.getText(_columnIndexOfHabitId)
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
                    // Integer columns become Booleans by comparison with 0, so any non-zero value
                    // reads as true.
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
                    // No earlier row for the habit gives null rather than an error.
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        6 -> {
            // Returns the first row whose createDate and habitId match the two LIKE patterns, or
            // null. With several matches the query sets no order, so which one comes back is not
            // fixed.
            val _stmt = connection.prepare("SELECT * FROM statistics WHERE createDate LIKE ? AND habitId LIKE ?")
            try {
                _stmt.bindText(1, key) // date_key
                val _tmp = UuidConverter.uuidToString(habitId)
                if (_tmp == null) _stmt.bindNull(2) else _stmt.bindText(2, _tmp) // habit_id
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHabitId = getColumnIndexOrThrow(_stmt, "habitId")
                val _columnIndexOfCount = getColumnIndexOrThrow(_stmt, "count")
                val _columnIndexOfMaxCount = getColumnIndexOrThrow(_stmt, "maxCount")
                val _columnIndexOfCreateDate = getColumnIndexOrThrow(_stmt, "createDate")
                val _columnIndexOfUpdateDate = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfUndoneByHand = getColumnIndexOrThrow(_stmt, "undoneByHand")
                val _columnIndexOfSynced = getColumnIndexOrThrow(_stmt, "synced")
                val _columnIndexOfStepIndex = getColumnIndexOrThrow(_stmt, "stepIndex")
                // The row is mapped the same way as in kind 5, by column name.
                if (_stmt.step()) {
                    val _tmpId: UUID
                    val _tmp_1: String? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getText(_columnIndexOfId)
                    val _tmp_2 = UuidConverter.toUuid(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                    } else {
                        _tmpId = _tmp_2
                    }
                    val _tmpHabitId: UUID?
                    val _tmp_3: String? = if (_stmt.isNull(_columnIndexOfHabitId)) null else _stmt.getText(_columnIndexOfHabitId)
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
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        7 -> {
            // Reads only the id of the matching statistics row and expects such a row to exist.
            val _stmt = connection.prepare("SELECT id FROM statistics WHERE createDate LIKE ? AND habitId LIKE ?")
            try {
                _stmt.bindText(1, key) // date_key
                val _tmp = UuidConverter.uuidToString(habitId)
                if (_tmp == null) _stmt.bindNull(2) else _stmt.bindText(2, _tmp) // habit_id
                if (_stmt.step()) {
                    val _tmp_1: String?
                    _tmp_1 = if (_stmt.isNull(0)) null else _stmt.getText(0)
                    val _tmp_2 = UuidConverter.toUuid(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                    } else {
                        _tmp_2 // _result
                    }
                } else {
                    // Unlike kind 6, a missing row is an error here: IllegalStateException is
                    // thrown instead of returning null.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <java.util.UUID>.")
                }
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // есть ли записи статистики до указанной даты
            val _stmt = connection.prepare("\n    SELECT EXISTS(\n        SELECT 1 FROM statistics\n        WHERE habitId = ?\n          AND createDate < ?\n        )\n    ")
            try {
                val _tmp = UuidConverter.uuidToString(habitId)
                if (_tmp == null) _stmt.bindNull(1) else _stmt.bindText(1, _tmp) // habitId
                _stmt.bindText(2, key) // beforeDate
                // EXISTS always returns one row holding 0 or 1, which becomes false or true. The
                // result is true only if some row of the habit has a createDate below key as text.
                if (_stmt.step()) {
                    _stmt.getLong(0).toInt() != 0 // _result
                } else {
                    false // _result
                }
            } finally {
                _stmt.close()
            }
        }
    }
}
