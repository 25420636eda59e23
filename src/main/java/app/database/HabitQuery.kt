/*
 * Runs one of eleven single-id database operations on habits, categories, icons, statistics
 * entries and templates, chosen by an integer kind, and turns the resulting rows into model
 * objects. Each branch follows the same path: prepare one statement, bind the id as text, step it,
 * map the current row or rows, and close the statement in a finally block. Column positions are
 * looked up by name before the first step. Each value is then read by position; nullable columns
 * are checked with isNull first, and text-encoded fields go to decoders for schedules, dates,
 * icons, categories, translations and lists. The return type depends on kind, so each caller must
 * cast the Any? result to the type its branch produces.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.util.UuidConverter
import app.dates.DateConverter
import app.mapping.FieldDecoders
import app.platform.PlatformServices
import app.habit.model.HabitEntry
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Icon
import app.habit3.Schedule
import app.habit3.ScheduleEnd
import app.habit3.Template
import app.habit3.Translations
import java.util.UUID

/**
 * Runs one of several single-id queries on a connection; [kind] selects the query and
 * [habitId] is bound as its id argument.
 */
class HabitQuery(owner: Any?, val habitId: UUID, val kind: Int) : Function1<SQLiteConnection, Any?> {
    /**
     * Returns Unit for kinds 0, 5 and 9, an Int for 1, Category? for 2, Habit? for 3, Icon? for 4,
     * ArrayList<HabitEntry> for 6 and 8, String? for 7, and a non-null Template for any other
     * value such as 10 or -1. Each statement is used once: it is prepared, bound, stepped and
     * closed within this one call, so nothing is shared between invocations.
     */
    override fun invoke(_connection: SQLiteConnection): Any? {
        // The else branch makes the when exhaustive, so an unexpected kind does not fall through
        // silently but runs the template lookup.
        when(kind) {
            0 -> {
                // Removes habit rows whose id matches the bound text; LIKE behaves as equality
                // when the bound text contains no % or _, except that SQLite's default LIKE
                // ignores ASCII letter case.
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM habit WHERE id LIKE ?")
                try {
                    // The id is converted to text before binding; a null from the converter is
                    // bound as SQL NULL, and a LIKE comparison with NULL is never true, so such a
                    // statement matches no row.
                    val _tmp: String? = UuidConverter.uuidToString(habitId)
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    // For a DELETE, step() runs the statement to completion; its Boolean result is
                    // ignored, so deleting zero rows is not reported and the call still returns
                    // Unit.
                    _stmt.step()
                    return Unit
                } finally {
                    // Closing in finally releases the prepared statement even when binding,
                    // stepping or row decoding throws.
                    _stmt.close()
                }
            }
            1 -> {
                // The query selects only one column, so it is read by position 0 rather than
                // through a name lookup.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT adaptationProgress FROM habit WHERE id LIKE ?")
                try {
                    val _tmp: String? = UuidConverter.uuidToString(habitId)
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    val _result: Int
                    // If no habit matches, the result is 0 rather than null, so a caller cannot
                    // tell a missing habit from one whose progress is 0.
                    if (_stmt.step()) {
                        val _tmp_1: Int
                        // getLong returns a 64-bit value and toInt keeps only the low 32 bits, so
                        // a stored 4294967297 would come back as 1.
                        _tmp_1 = _stmt.getLong(index = 0).toInt()
                        _result = _tmp_1
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // Looks up a category row by the same id; only the first row from step() is mapped
                // if several match.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM category WHERE id LIKE ?")
                try {
                    val _tmp: String? = UuidConverter.uuidToString(habitId)
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    // Column positions are resolved by name because SELECT * returns columns in
                    // table order; getColumnIndexOrThrow throws if a column is absent, before any
                    // row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                    val _columnIndexOfTranslations: Int = getColumnIndexOrThrow(_stmt, "translations")
                    val _result: Category?
                    if (_stmt.step()) {
                        val _tmpId: UUID
                        val _tmp_1: String?
                        if (_stmt.isNull(index = _columnIndexOfId)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(index = _columnIndexOfId)
                        }
                        // The category id must decode to a UUID; if toUuid yields null, error()
                        // throws IllegalStateException and aborts the call, while the finally
                        // block still closes the statement.
                        _tmpId = UuidConverter.toUuid(_tmp_1)
                            ?: error(message = "Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(index = _columnIndexOfTitle)
                        val _tmpColor: String
                        _tmpColor = _stmt.getText(index = _columnIndexOfColor)
                        val _tmpTranslations: Translations
                        val _tmp_2: String
                        _tmp_2 = _stmt.getText(index = _columnIndexOfTranslations)
                        // Translations are stored as one text value and rebuilt by FieldDecoders;
                        // unlike the id, the title, color and translations columns are read
                        // without an isNull check.
                        _tmpTranslations = FieldDecoders.decodeTranslations(raw = _tmp_2)
                        _result = Category(id = _tmpId, title = _tmpTitle, color = _tmpColor,
                            translations = _tmpTranslations)
                    } else {
                        // No matching category yields null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // Loads a full habit row. Each field needs both an index lookup and a read, so
                // adding a column to Habit means changing both places in this branch.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM habit WHERE id LIKE ?")
                try {
                    val _tmp: String? = UuidConverter.uuidToString(habitId)
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    // Nineteen column indexes are resolved once before step(); if the habit table
                    // lacks any of these names, the call throws before reading a row.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfSpecification: Int = getColumnIndexOrThrow(_stmt, "specification")
                    val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
                    val _columnIndexOfFinishDate: Int = getColumnIndexOrThrow(_stmt, "finishDate")
                    val _columnIndexOfMaxCount: Int = getColumnIndexOrThrow(_stmt, "maxCount")
                    val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                    val _columnIndexOfLastShowDate: Int = getColumnIndexOrThrow(_stmt, "lastShowDate")
                    val _columnIndexOfDelete: Int = getColumnIndexOrThrow(_stmt, "delete")
                    val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "createDate")
                    val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                    val _columnIndexOfIsNotifications: Int = getColumnIndexOrThrow(_stmt, "isNotifications")
                    val _columnIndexOfNotificationsTime: Int = getColumnIndexOrThrow(_stmt, "notificationsTime")
                    val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
                    val _columnIndexOfAdaptationProgress: Int = getColumnIndexOrThrow(_stmt, "adaptationProgress")
                    val _columnIndexOfIsImportance: Int = getColumnIndexOrThrow(_stmt, "isImportance")
                    // Only the first row returned by step() is mapped; further matches are
                    // ignored.
                    val _result: Habit?
                    if (_stmt.step()) {
                        val _tmpId: UUID
                        val _tmp_1: String?
                        if (_stmt.isNull(index = _columnIndexOfId)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(index = _columnIndexOfId)
                        }
                        // The primary id must decode to a UUID; a null from toUuid throws through
                        // error() and no Habit is returned.
                        _tmpId = UuidConverter.toUuid(_tmp_1)
                            ?: error(message = "Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        // parentId is optional: the nullable result of toUuid is kept as is,
                        // unlike the id, which must be non-null.
                        val _tmpParentId: UUID?
                        val _tmp_2: String?
                        if (_stmt.isNull(index = _columnIndexOfParentId)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(index = _columnIndexOfParentId)
                        }
                        _tmpParentId = UuidConverter.toUuid(_tmp_2)
                        // category and icon hold encoded text, and let runs the decoder only for
                        // non-null text. A NULL column therefore gives a null Category or Icon
                        // without calling the decoder.
                        val _tmpCategory: Category?
                        val _tmp_3: String?
                        if (_stmt.isNull(index = _columnIndexOfCategory)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(index = _columnIndexOfCategory)
                        }
                        val _tmp_4: String?
                        _tmp_4 = _tmp_3
                        _tmpCategory = _tmp_4?.let(block = PlatformServices::decodeCategory)
                        val _tmpIcon: Icon?
                        val _tmp_5: String?
                        if (_stmt.isNull(index = _columnIndexOfIcon)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getText(index = _columnIndexOfIcon)
                        }
                        val _tmp_6: String?
                        _tmp_6 = _tmp_5
                        _tmpIcon = _tmp_6?.let(block = FieldDecoders::decodeIcon)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(index = _columnIndexOfTitle)
                        val _tmpSpecification: String
                        _tmpSpecification = _stmt.getText(index = _columnIndexOfSpecification)
                        val _tmpSchedule: Schedule
                        val _tmp_7: String
                        _tmp_7 = _stmt.getText(index = _columnIndexOfSchedule)
                        // schedule and finishDate are required text columns: schedule is decoded
                        // by PlatformServices, and finishDate is turned into a ScheduleEnd by
                        // DateConverter.
                        _tmpSchedule = PlatformServices.decodeSchedule(string = _tmp_7)
                        val _tmpFinishDate: ScheduleEnd
                        val _tmp_8: String
                        _tmp_8 = _stmt.getText(index = _columnIndexOfFinishDate)
                        _tmpFinishDate = DateConverter.fromString(value = _tmp_8)
                        val _tmpMaxCount: Int
                        // maxCount is narrowed from 64 to 32 bits by toInt, in the same way as
                        // adaptationProgress.
                        _tmpMaxCount = _stmt.getLong(index = _columnIndexOfMaxCount).toInt()
                        val _tmpStartDate: String?
                        val _tmp_9: String?
                        if (_stmt.isNull(index = _columnIndexOfStartDate)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _stmt.getText(index = _columnIndexOfStartDate)
                        }
                        // startDate, lastShowDate, createDate and updateDate stay as raw text;
                        // only startDate and updateDate may be null.
                        _tmpStartDate = _tmp_9
                        val _tmpLastShowDate: String
                        _tmpLastShowDate = _stmt.getText(index = _columnIndexOfLastShowDate)
                        val _tmpDelete: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(index = _columnIndexOfDelete).toInt()
                        // SQLite stores booleans as integers, and any nonzero value counts as
                        // true, so 1, 2 and -1 all give true and only 0 gives false. The same rule
                        // applies to isNotifications, synced and isImportance.
                        _tmpDelete = _tmp_10 != 0
                        val _tmpCreateDate: String
                        _tmpCreateDate = _stmt.getText(index = _columnIndexOfCreateDate)
                        val _tmpUpdateDate: String?
                        val _tmp_11: String?
                        if (_stmt.isNull(index = _columnIndexOfUpdateDate)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _stmt.getText(index = _columnIndexOfUpdateDate)
                        }
                        _tmpUpdateDate = _tmp_11
                        val _tmpIsNotifications: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt.getLong(index = _columnIndexOfIsNotifications).toInt()
                        _tmpIsNotifications = _tmp_12 != 0
                        val _tmpNotificationsTime: List<String>?
                        val _tmp_13: String?
                        if (_stmt.isNull(index = _columnIndexOfNotificationsTime)) {
                            _tmp_13 = null
                        } else {
                            _tmp_13 = _stmt.getText(index = _columnIndexOfNotificationsTime)
                        }
                        val _tmp_14: String?
                        _tmp_14 = _tmp_13
                        // notificationsTime is one text value split into a list by
                        // UuidConverter.stringToList; a NULL column leaves the list null rather
                        // than empty.
                        _tmpNotificationsTime =
                            if (_tmp_14 != null) UuidConverter.stringToList(raw = _tmp_14) else null
                        val _tmpSynced: Boolean
                        val _tmp_15: Int
                        _tmp_15 = _stmt.getLong(index = _columnIndexOfSynced).toInt()
                        _tmpSynced = _tmp_15 != 0
                        val _tmpAdaptationProgress: Int
                        _tmpAdaptationProgress = _stmt.getLong(index =
                            _columnIndexOfAdaptationProgress).toInt()
                        val _tmpIsImportance: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _stmt.getLong(index = _columnIndexOfIsImportance).toInt()
                        _tmpIsImportance = _tmp_16 != 0
                        // Every Habit field is passed by name, so the constructor call does not
                        // depend on the order of columns in the table.
                        _result = Habit(id = _tmpId, parentId = _tmpParentId, category = _tmpCategory,
                            icon = _tmpIcon, title = _tmpTitle, specification = _tmpSpecification,
                            schedule = _tmpSchedule, finishDate = _tmpFinishDate, maxCount =
                            _tmpMaxCount, startDate = _tmpStartDate, lastShowDate = _tmpLastShowDate,
                            delete = _tmpDelete, createDate = _tmpCreateDate, updateDate =
                            _tmpUpdateDate, isNotifications = _tmpIsNotifications, notificationsTime =
                            _tmpNotificationsTime, synced = _tmpSynced, adaptationProgress =
                            _tmpAdaptationProgress, isImportance = _tmpIsImportance)
                    } else {
                        // No habit with this id yields null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // Looks up an icon row by the same id; as with categories, only the first match is
                // mapped.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM icon WHERE id LIKE ?")
                try {
                    val _tmp: String? = UuidConverter.uuidToString(habitId)
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                    val _columnIndexOfTranslations: Int = getColumnIndexOrThrow(_stmt, "translations")
                    val _result: Icon?
                    if (_stmt.step()) {
                        val _tmpId: UUID
                        val _tmp_1: String?
                        if (_stmt.isNull(index = _columnIndexOfId)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(index = _columnIndexOfId)
                        }
                        _tmpId = UuidConverter.toUuid(_tmp_1)
                            ?: error(message = "Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpCategoryId: String
                        // categoryId is kept as plain text, not converted to a UUID, and image is
                        // the only column of this row that may be null.
                        _tmpCategoryId = _stmt.getText(index = _columnIndexOfCategoryId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(index = _columnIndexOfTitle)
                        val _tmpImage: String?
                        if (_stmt.isNull(index = _columnIndexOfImage)) {
                            _tmpImage = null
                        } else {
                            _tmpImage = _stmt.getText(index = _columnIndexOfImage)
                        }
                        val _tmpTranslations: Translations
                        val _tmp_2: String
                        _tmp_2 = _stmt.getText(index = _columnIndexOfTranslations)
                        _tmpTranslations = FieldDecoders.decodeTranslations(raw = _tmp_2)
                        _result = Icon(id = _tmpId, categoryId = _tmpCategoryId, title = _tmpTitle,
                            image = _tmpImage, translations = _tmpTranslations)
                    } else {
                        // No matching icon yields null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Removes every statistics row whose habitId column matches. As with kind 0,
                // step() runs the statement once and the number of affected rows is not returned.
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM statistics WHERE habitId LIKE ?")
                try {
                    val _tmp: String? = UuidConverter.uuidToString(habitId)
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                // Collects all statistics rows for the habit in whatever order SQLite returns
                // them, because this query has no ORDER BY.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM statistics WHERE habitId LIKE ?")
                try {
                    val _tmp: String? = UuidConverter.uuidToString(habitId)
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfHabitId: Int = getColumnIndexOrThrow(_stmt, "habitId")
                    val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                    val _columnIndexOfMaxCount: Int = getColumnIndexOrThrow(_stmt, "maxCount")
                    val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "createDate")
                    val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                    val _columnIndexOfUndoneByHand: Int = getColumnIndexOrThrow(_stmt, "undoneByHand")
                    val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
                    val _columnIndexOfStepIndex: Int = getColumnIndexOrThrow(_stmt, "stepIndex")
                    // When no row matches, an empty list is returned, not null.
                    val _result: ArrayList<HabitEntry> = ArrayList<HabitEntry>()
                    // step() advances one row per loop pass and returns false after the last row,
                    // so each matching row becomes exactly one HabitEntry.
                    while (_stmt.step()) {
                        val _item: HabitEntry
                        val _tmpId: UUID
                        val _tmp_1: String?
                        if (_stmt.isNull(index = _columnIndexOfId)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(index = _columnIndexOfId)
                        }
                        // An entry's own id must be present; otherwise error() throws, and the
                        // entries read so far are discarded with the list.
                        _tmpId = UuidConverter.toUuid(_tmp_1)
                            ?: error(message = "Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpHabitId: UUID?
                        val _tmp_2: String?
                        if (_stmt.isNull(index = _columnIndexOfHabitId)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(index = _columnIndexOfHabitId)
                        }
                        // The entry's habitId may be null, because the nullable toUuid result is
                        // kept without a check.
                        _tmpHabitId = UuidConverter.toUuid(_tmp_2)
                        val _tmpCount: Int
                        _tmpCount = _stmt.getLong(index = _columnIndexOfCount).toInt()
                        val _tmpMaxCount: Int
                        _tmpMaxCount = _stmt.getLong(index = _columnIndexOfMaxCount).toInt()
                        val _tmpCreateDate: String
                        _tmpCreateDate = _stmt.getText(index = _columnIndexOfCreateDate)
                        val _tmpUpdateDate: String?
                        val _tmp_3: String?
                        if (_stmt.isNull(index = _columnIndexOfUpdateDate)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(index = _columnIndexOfUpdateDate)
                        }
                        _tmpUpdateDate = _tmp_3
                        val _tmpUndoneByHand: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(index = _columnIndexOfUndoneByHand).toInt()
                        // undoneByHand and synced use the nonzero-is-true rule, while count,
                        // maxCount and stepIndex are narrowed with toInt.
                        _tmpUndoneByHand = _tmp_4 != 0
                        val _tmpSynced: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(index = _columnIndexOfSynced).toInt()
                        _tmpSynced = _tmp_5 != 0
                        val _tmpStepIndex: Int
                        _tmpStepIndex = _stmt.getLong(index = _columnIndexOfStepIndex).toInt()
                        _item = HabitEntry(id = _tmpId, habitId = _tmpHabitId, count = _tmpCount,
                            maxCount = _tmpMaxCount, createDate = _tmpCreateDate, updateDate =
                            _tmpUpdateDate, undoneByHand = _tmpUndoneByHand, synced = _tmpSynced,
                            stepIndex = _tmpStepIndex)
                        // Entries are appended in the order step() delivers them.
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                // Returns the earliest createDate for the habit: ORDER BY ASC with LIMIT 1 keeps
                // the smallest value, so with stored dates B, A and C only A is returned. SQLite
                // sorts NULL before other values in ascending order, so a single row with a NULL
                // createDate makes this return null even if dated rows exist.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT createDate FROM statistics WHERE habitId LIKE ? ORDER BY createDate ASC LIMIT 1")
                try {
                    // In this branch the bound text comes from UUID.toString rather than
                    // UuidConverter.uuidToString.
                    val _tmp: String? = habitId.toString()
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    val _result: String?
                    if (_stmt.step()) {
                        val _tmp_1: String?
                        if (_stmt.isNull(index = 0)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(index = 0)
                        }
                        // The result is null either when the first row's createDate is NULL or,
                        // below, when the habit has no statistics rows.
                        _result = _tmp_1
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                // Returns the habit's statistics rows from its earliest stepIndex -1 row onward.
                // The subquery finds the smallest createDate among rows with stepIndex = -1, and
                // the outer query keeps rows dated at or after it, sorted ascending. For rows
                // dated A < B < C where only B has stepIndex -1, the result is B and C. If no row
                // has stepIndex -1, the subquery yields NULL, the comparison is never true and the
                // list is empty.
                val _stmt: SQLiteStatement = _connection.prepare("""
    SELECT *
    FROM statistics
    WHERE habitId = ?
      AND createDate >= (
        SELECT createDate
        FROM statistics
        WHERE habitId = ?
          AND stepIndex = -1
        ORDER BY createDate ASC
        LIMIT 1 
      )
    ORDER BY createDate ASC
    """)
                try {
                    // The two placeholders need two bindings: index 1 is the outer habitId and
                    // index 2 the subquery's habitId. This query compares with = rather than LIKE,
                    // so each bound text must equal the stored text exactly, including letter
                    // case.
                    val _tmp: String? = UuidConverter.uuidToString(habitId)
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    // The second argument comes from UUID.toString, whereas the first comes from
                    // UuidConverter.
                    val _tmp_1: String? = habitId.toString()
                    if (_tmp_1 == null) {
                        _stmt.bindNull(index = 2)
                    } else {
                        _stmt.bindText(index = 2, value = _tmp_1)
                    }
                    // Kinds 6 and 8 read the same nine statistics columns and build HabitEntry in
                    // the same way, so a change to that table must be made in both branches.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfHabitId: Int = getColumnIndexOrThrow(_stmt, "habitId")
                    val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                    val _columnIndexOfMaxCount: Int = getColumnIndexOrThrow(_stmt, "maxCount")
                    val _columnIndexOfCreateDate: Int = getColumnIndexOrThrow(_stmt, "createDate")
                    val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                    val _columnIndexOfUndoneByHand: Int = getColumnIndexOrThrow(_stmt, "undoneByHand")
                    val _columnIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, "synced")
                    val _columnIndexOfStepIndex: Int = getColumnIndexOrThrow(_stmt, "stepIndex")
                    // Rows are appended in the query's ascending createDate order, so the list
                    // keeps that order.
                    val _result: ArrayList<HabitEntry> = ArrayList<HabitEntry>()
                    while (_stmt.step()) {
                        val _item: HabitEntry
                        val _tmpId: UUID
                        val _tmp_2: String?
                        if (_stmt.isNull(index = _columnIndexOfId)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(index = _columnIndexOfId)
                        }
                        _tmpId = UuidConverter.toUuid(_tmp_2)
                            ?: error(message = "Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpHabitId: UUID?
                        val _tmp_3: String?
                        if (_stmt.isNull(index = _columnIndexOfHabitId)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(index = _columnIndexOfHabitId)
                        }
                        _tmpHabitId = UuidConverter.toUuid(_tmp_3)
                        val _tmpCount: Int
                        _tmpCount = _stmt.getLong(index = _columnIndexOfCount).toInt()
                        val _tmpMaxCount: Int
                        _tmpMaxCount = _stmt.getLong(index = _columnIndexOfMaxCount).toInt()
                        val _tmpCreateDate: String
                        _tmpCreateDate = _stmt.getText(index = _columnIndexOfCreateDate)
                        val _tmpUpdateDate: String?
                        val _tmp_4: String?
                        if (_stmt.isNull(index = _columnIndexOfUpdateDate)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getText(index = _columnIndexOfUpdateDate)
                        }
                        _tmpUpdateDate = _tmp_4
                        val _tmpUndoneByHand: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(index = _columnIndexOfUndoneByHand).toInt()
                        _tmpUndoneByHand = _tmp_5 != 0
                        val _tmpSynced: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(index = _columnIndexOfSynced).toInt()
                        _tmpSynced = _tmp_6 != 0
                        val _tmpStepIndex: Int
                        _tmpStepIndex = _stmt.getLong(index = _columnIndexOfStepIndex).toInt()
                        _item = HabitEntry(id = _tmpId, habitId = _tmpHabitId, count = _tmpCount,
                            maxCount = _tmpMaxCount, createDate = _tmpCreateDate, updateDate =
                            _tmpUpdateDate, undoneByHand = _tmpUndoneByHand, synced = _tmpSynced,
                            stepIndex = _tmpStepIndex)
                        _result.add(_item)
                    }
                    // Returns an empty list when nothing qualifies, including when the habit has
                    // no stepIndex -1 row.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            9 -> {
                // Marks one statistics row as synced by setting the column to 1. The bound id is
                // compared with the row's own id column, not its habitId, so only an entry whose
                // id matches is changed. SQLite table names ignore case, so Statistics names the
                // same table as statistics.
                val _stmt: SQLiteStatement = _connection.prepare("UPDATE Statistics SET synced = ? WHERE id LIKE ?")
                try {
                    // Arguments are bound by position, 1 for the synced value and 2 for the id,
                    // matching the order of the ? marks in the SQL.
                    var _argIndex: Int = 1
                    // The literal 1 is the integer form of true under the nonzero-is-true rule
                    // used when reading synced.
                    _stmt.bindLong(index = _argIndex, value = 1)
                    _argIndex = 2
                    val _tmp: String? = UuidConverter.uuidToString(habitId)
                    if (_tmp == null) {
                        _stmt.bindNull(index = _argIndex)
                    } else {
                        _stmt.bindText(index = _argIndex, value = _tmp)
                    }
                    // If no row matches, the table stays unchanged and the call still returns
                    // Unit.
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Any kind outside 0 to 9 reaches this template lookup by id.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM template WHERE id LIKE ?")
                try {
                    // UUID.toString yields the standard hyphenated lowercase form of habitId,
                    // which LIKE then matches without regard to ASCII case.
                    val _tmp: String? = habitId.toString()
                    if (_tmp == null) {
                        _stmt.bindNull(index = 1)
                    } else {
                        _stmt.bindText(index = 1, value = _tmp)
                    }
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfSpecification: Int = getColumnIndexOrThrow(_stmt, "specification")
                    val _columnIndexOfTranslations: Int = getColumnIndexOrThrow(_stmt, "translations")
                    val _columnIndexOfTranslationsSpecification: Int = getColumnIndexOrThrow(_stmt, "translationsSpecification")
                    val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                    // Template is non-null here, so an empty result throws instead of returning
                    // null, unlike the category, habit and icon lookups.
                    val _result: Template
                    if (_stmt.step()) {
                        val _tmpId: UUID
                        val _tmp_1: String?
                        if (_stmt.isNull(index = _columnIndexOfId)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(index = _columnIndexOfId)
                        }
                        _tmpId = UuidConverter.toUuid(_tmp_1)
                            ?: error(message = "Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpCategory: Category
                        val _tmp_2: String
                        _tmp_2 = _stmt.getText(index = _columnIndexOfCategory)
                        // Unlike in the habit branch, category is required here: it is read
                        // without an isNull check and always decoded by PlatformServices.
                        _tmpCategory = PlatformServices.decodeCategory(_tmp_2)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(index = _columnIndexOfTitle)
                        val _tmpSpecification: String
                        _tmpSpecification = _stmt.getText(index = _columnIndexOfSpecification)
                        val _tmpTranslations: Translations
                        val _tmp_3: String
                        _tmp_3 = _stmt.getText(index = _columnIndexOfTranslations)
                        // Both translations and translationsSpecification are decoded with the
                        // same FieldDecoders function.
                        _tmpTranslations = FieldDecoders.decodeTranslations(raw = _tmp_3)
                        val _tmpTranslationsSpecification: Translations
                        val _tmp_4: String
                        _tmp_4 = _stmt.getText(index = _columnIndexOfTranslationsSpecification)
                        _tmpTranslationsSpecification =
                            FieldDecoders.decodeTranslations(raw = _tmp_4)
                        val _tmpIcon: Icon?
                        val _tmp_5: String?
                        if (_stmt.isNull(index = _columnIndexOfIcon)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getText(index = _columnIndexOfIcon)
                        }
                        val _tmp_6: String?
                        _tmp_6 = _tmp_5
                        // The icon is optional and decoded only when its text is present, as in
                        // the habit branch.
                        _tmpIcon = _tmp_6?.let(block = FieldDecoders::decodeIcon)
                        _result = Template(id = _tmpId, category = _tmpCategory, title = _tmpTitle,
                            specification = _tmpSpecification, translations = _tmpTranslations,
                            translationsSpecification = _tmpTranslationsSpecification, icon =
                            _tmpIcon)
                    } else {
                        // error() throws IllegalStateException when no template matches; the
                        // finally block still closes the statement before the exception
                        // propagates.
                        error(message = "The query result was empty, but expected a single row to return a NON-NULL object of type <com.sybelix.model.habit.Template>.")
                    }
                    // Reached only after a row has been mapped, because the else branch above
                    // always throws.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
