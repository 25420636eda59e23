/*
 * Runs one of sixteen indexed actions, or a fallback, against a single untyped argument. Most
 * branches take a SQLiteConnection and either map every row of a table into model objects, read
 * one scalar value, or empty a table. One branch configures a Ktor HttpCallValidatorConfig, and
 * any index outside 0 to 15 casts its argument to ContextValidator and returns true. Each database
 * branch prepares a statement and steps through it, and its finally block closes the statement
 * even when mapping throws. The caller must pass the argument type that the chosen index casts to,
 * or the cast throws ClassCastException before any work is done.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dates.DateConverter
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Icon
import app.habit3.Template
import app.mapping.FieldDecoders
import app.platform.PlatformServices
import app.habit.model.HabitEntry
import app.util.UuidConverter
import app.validation.ContextValidator
import io.ktor.client.plugins.HttpCallValidatorConfig
import kotlin.jvm.internal.Lambda
import model.InitSettingsData
import model.user.ProfileUploadRequest

/**
 * Several single-argument lambdas in one class; [queryIndex] selects which body runs.
 */
internal class RoomQueryBlock(arity: Int, private val queryIndex: Int) : Lambda<Any?>(arity),
    Function1<Any?, Any?> {

    // The second argument is ignored; the arity is always 1.
    constructor(queryIndex: Int, ignored: Any?) : this(1, queryIndex)

    /**
     * The result type depends on the branch: a List of model objects, an Int count, a nullable
     * String, a Boolean, a nullable ProfileUploadRequest, or Unit, so callers must cast the Any?
     * they get back to match the index they built the instance with.
     */
    override fun invoke(p1: Any?): Any? =
        when (queryIndex) {
            // Loads the habits whose delete flag is off; the column name is backquoted because
            // DELETE is an SQL keyword, and comparing it with false matches rows where the stored
            // integer is 0.
            0 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT * FROM habit WHERE `delete` = false "
                val statement = connection.prepare(queryText)
                try {
                    // All column positions are looked up by name once, before the first step; if
                    // any named column is absent from the result set, getColumnIndexOrThrow throws
                    // and no row is read.
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val parentIdColumn = getColumnIndexOrThrow(statement, "parentId")
                    val categoryColumn = getColumnIndexOrThrow(statement, "category")
                    val iconColumn = getColumnIndexOrThrow(statement, "icon")
                    val titleColumn = getColumnIndexOrThrow(statement, "title")
                    val specificationColumn = getColumnIndexOrThrow(statement, "specification")
                    val scheduleColumn = getColumnIndexOrThrow(statement, "schedule")
                    val finishDateColumn = getColumnIndexOrThrow(statement, "finishDate")
                    val maxCountColumn = getColumnIndexOrThrow(statement, "maxCount")
                    val startDateColumn = getColumnIndexOrThrow(statement, "startDate")
                    val lastShowDateColumn = getColumnIndexOrThrow(statement, "lastShowDate")
                    val deleteColumn = getColumnIndexOrThrow(statement, "delete")
                    val createDateColumn = getColumnIndexOrThrow(statement, "createDate")
                    val updateDateColumn = getColumnIndexOrThrow(statement, "updateDate")
                    val isNotificationsColumn = getColumnIndexOrThrow(statement, "isNotifications")
                    val notificationsTimeColumn = getColumnIndexOrThrow(statement, "notificationsTime")
                    val syncedColumn = getColumnIndexOrThrow(statement, "synced")
                    val adaptationProgressColumn = getColumnIndexOrThrow(statement, "adaptationProgress")
                    val isImportanceColumn = getColumnIndexOrThrow(statement, "isImportance")
                    val result = mutableListOf<Habit>()
                    // step returns true once per result row and false when rows run out, so an
                    // empty or fully deleted table yields an empty list rather than null.
                    while (statement.step()) {
                        // The id must convert to a non-null UUID, otherwise checkNotNull throws
                        // IllegalStateException and the whole read fails. Booleans come from
                        // integers where any non-zero value is true (stored 2 gives true), and
                        // integers are narrowed with toInt. Only columns checked with isNull
                        // become null; the others are read directly.
                        result.add(
                            Habit(
                                id = checkNotNull(UuidConverter.toUuid(if (statement.isNull(idColumn)) null else statement.getText(idColumn))) { "Expected NON-NULL 'java.util.UUID', but it was NULL." },
                                parentId = UuidConverter.toUuid(if (statement.isNull(parentIdColumn)) null else statement.getText(parentIdColumn)),
                                category = if (statement.isNull(categoryColumn)) null else statement.getText(categoryColumn)?.let { PlatformServices.decodeCategory(it) },
                                icon = if (statement.isNull(iconColumn)) null else statement.getText(iconColumn)?.let { FieldDecoders.decodeIcon(it) },
                                title = statement.getText(titleColumn),
                                specification = statement.getText(specificationColumn),
                                schedule = PlatformServices.decodeSchedule(statement.getText(scheduleColumn)),
                                finishDate = DateConverter.fromString(statement.getText(finishDateColumn)),
                                maxCount = statement.getLong(maxCountColumn).toInt(),
                                startDate = if (statement.isNull(startDateColumn)) null else statement.getText(startDateColumn),
                                lastShowDate = statement.getText(lastShowDateColumn),
                                delete = statement.getLong(deleteColumn).toInt() != 0,
                                createDate = statement.getText(createDateColumn),
                                updateDate = if (statement.isNull(updateDateColumn)) null else statement.getText(updateDateColumn),
                                isNotifications = statement.getLong(isNotificationsColumn).toInt() != 0,
                                notificationsTime = (if (statement.isNull(notificationsTimeColumn)) null else statement.getText(notificationsTimeColumn))?.let { UuidConverter.stringToList(it) },
                                synced = statement.getLong(syncedColumn).toInt() != 0,
                                adaptationProgress = statement.getLong(adaptationProgressColumn).toInt(),
                                isImportance = statement.getLong(isImportanceColumn).toInt() != 0,
                            ),
                        )
                    }
                    // The list is the value of the try block, and the finally block closes the
                    // statement after that value is computed and before it is returned.
                    result
                } finally {
                    statement.close()
                }
            }
            // Reads every category row, with no filter and no ordering, so list order is whatever
            // order SQLite returns.
            1 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT * FROM category"
                val statement = connection.prepare(queryText)
                try {
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val titleColumn = getColumnIndexOrThrow(statement, "title")
                    val colorColumn = getColumnIndexOrThrow(statement, "color")
                    val translationsColumn = getColumnIndexOrThrow(statement, "translations")
                    val result = mutableListOf<Category>()
                    while (statement.step()) {
                        // As in the habit branch, a row whose id gives no UUID aborts the read.
                        // Here translations is decoded from text with no null check first.
                        result.add(
                            Category(
                                id = checkNotNull(UuidConverter.toUuid(if (statement.isNull(idColumn)) null else statement.getText(idColumn))) { "Expected NON-NULL 'java.util.UUID', but it was NULL." },
                                title = statement.getText(titleColumn),
                                color = statement.getText(colorColumn),
                                translations = FieldDecoders.decodeTranslations(statement.getText(translationsColumn)),
                            ),
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            // Reads every icon row. Only image is treated as optional, and categoryId stays as raw
            // text with no UUID conversion.
            2 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT * FROM icon"
                val statement = connection.prepare(queryText)
                try {
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val categoryIdColumn = getColumnIndexOrThrow(statement, "categoryId")
                    val titleColumn = getColumnIndexOrThrow(statement, "title")
                    val imageColumn = getColumnIndexOrThrow(statement, "image")
                    val translationsColumn = getColumnIndexOrThrow(statement, "translations")
                    val result = mutableListOf<Icon>()
                    while (statement.step()) {
                        // The id gets the same non-null UUID check as the other branches.
                        // Translations go through the same decoder that the category and template
                        // branches use.
                        result.add(
                            Icon(
                                id = checkNotNull(UuidConverter.toUuid(if (statement.isNull(idColumn)) null else statement.getText(idColumn))) { "Expected NON-NULL 'java.util.UUID', but it was NULL." },
                                categoryId = statement.getText(categoryIdColumn),
                                title = statement.getText(titleColumn),
                                image = if (statement.isNull(imageColumn)) null else statement.getText(imageColumn),
                                translations = FieldDecoders.decodeTranslations(statement.getText(translationsColumn)),
                            ),
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            // Counts the statistics rows. COUNT(*) returns exactly one row even on an empty table,
            // so step is normally true; the 0 branch covers the case where it is not.
            3 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT COUNT(*) FROM statistics"
                val statement = connection.prepare(queryText)
                try {
                    if (statement.step()) {
                        // The count is read as a Long and narrowed with toInt, which keeps only
                        // the low 32 bits, so a count of 2147483648 would come back negative.
                        statement.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    statement.close()
                }
            }
            // Reads every statistics row, oldest first by createDate. The sort uses SQLite's
            // comparison of the stored values; for text that means character by character, which
            // matches time order only when the stored format sorts that way.
            4 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT * FROM statistics ORDER BY createDate ASC"
                val statement = connection.prepare(queryText)
                try {
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val habitIdColumn = getColumnIndexOrThrow(statement, "habitId")
                    val countColumn = getColumnIndexOrThrow(statement, "count")
                    val maxCountColumn = getColumnIndexOrThrow(statement, "maxCount")
                    val createDateColumn = getColumnIndexOrThrow(statement, "createDate")
                    val updateDateColumn = getColumnIndexOrThrow(statement, "updateDate")
                    val undoneByHandColumn = getColumnIndexOrThrow(statement, "undoneByHand")
                    val syncedColumn = getColumnIndexOrThrow(statement, "synced")
                    val stepIndexColumn = getColumnIndexOrThrow(statement, "stepIndex")
                    val result = mutableListOf<HabitEntry>()
                    // Each row becomes a HabitEntry. habitId may be null here, unlike id, and the
                    // boolean columns are non-zero integers.
                    while (statement.step()) {
                        result.add(
                            HabitEntry(
                                id = checkNotNull(UuidConverter.toUuid(if (statement.isNull(idColumn)) null else statement.getText(idColumn))) { "Expected NON-NULL 'java.util.UUID', but it was NULL." },
                                habitId = UuidConverter.toUuid(if (statement.isNull(habitIdColumn)) null else statement.getText(habitIdColumn)),
                                count = statement.getLong(countColumn).toInt(),
                                maxCount = statement.getLong(maxCountColumn).toInt(),
                                createDate = statement.getText(createDateColumn),
                                updateDate = if (statement.isNull(updateDateColumn)) null else statement.getText(updateDateColumn),
                                undoneByHand = statement.getLong(undoneByHandColumn).toInt() != 0,
                                synced = statement.getLong(syncedColumn).toInt() != 0,
                                stepIndex = statement.getLong(stepIndexColumn).toInt(),
                            ),
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            // Finds the earliest statistics createDate that belongs to a habit not marked deleted.
            // The inner join drops statistics whose habitId matches no habit row, and LIMIT 1 with
            // ascending order keeps only the first date.
            5 -> {
                val connection = p1 as SQLiteConnection
                // trimIndent strips the shared leading whitespace of the raw string. The deeper
                // indent left on the WHERE and ORDER BY lines does no harm, since SQL ignores
                // extra whitespace.
                val queryText =
                    """
                    SELECT statistics.createDate FROM statistics INNER JOIN habit ON habitId = habit.id
                                    WHERE habit.`delete` = false
                                    ORDER BY statistics.createDate ASC LIMIT 1
                    """.trimIndent()
                val statement = connection.prepare(queryText)
                try {
                    // Returns null in two cases: when no row matches (step is false) and when the
                    // matched createDate is SQL NULL. The caller cannot tell these two apart.
                    if (statement.step()) {
                        if (statement.isNull(0)) {
                            null
                        } else {
                            statement.getText(
                                0,
                            )
                        }
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Reads every template row. The category text is decoded with no isNull check, while
            // icon is optional and decoded only when present.
            6 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT * FROM template"
                val statement = connection.prepare(queryText)
                try {
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val categoryColumn = getColumnIndexOrThrow(statement, "category")
                    val titleColumn = getColumnIndexOrThrow(statement, "title")
                    val specificationColumn = getColumnIndexOrThrow(statement, "specification")
                    val translationsColumn = getColumnIndexOrThrow(statement, "translations")
                    val translationsSpecificationColumn = getColumnIndexOrThrow(statement, "translationsSpecification")
                    val iconColumn = getColumnIndexOrThrow(statement, "icon")
                    val result = mutableListOf<Template>()
                    // Both translation columns go through the same decoder, and the id gets the
                    // same non-null UUID check as the other branches.
                    while (statement.step()) {
                        result.add(
                            Template(
                                id = checkNotNull(UuidConverter.toUuid(if (statement.isNull(idColumn)) null else statement.getText(idColumn))) { "Expected NON-NULL 'java.util.UUID', but it was NULL." },
                                category = PlatformServices.decodeCategory(statement.getText(categoryColumn)),
                                title = statement.getText(titleColumn),
                                specification = statement.getText(specificationColumn),
                                translations = FieldDecoders.decodeTranslations(statement.getText(translationsColumn)),
                                translationsSpecification = FieldDecoders.decodeTranslations(statement.getText(translationsSpecificationColumn)),
                                icon = if (statement.isNull(iconColumn)) null else statement.getText(iconColumn)?.let { FieldDecoders.decodeIcon(it) },
                            ),
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            // Empties the habit table. The DELETE has no WHERE clause, so soft-deleted and active
            // habits are both removed. One step runs the statement; its Boolean result is ignored
            // and the branch returns Unit.
            7 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "DELETE FROM habit"
                val statement = connection.prepare(queryText)
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Empties the notificationtime table with the same run-once, close-in-finally pattern
            // as the habit delete.
            8 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "DELETE FROM notificationtime"
                val statement = connection.prepare(queryText)
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Removes every statistics row, which makes the count branch return 0 and the
            // earliest-date branch return null afterwards.
            9 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "DELETE FROM statistics"
                val statement = connection.prepare(queryText)
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Removes every userdata row. After that, the allSynced and isAppUpdateNotification
            // branches return false and the full userdata read returns null.
            10 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "DELETE FROM userdata"
                val statement = connection.prepare(queryText)
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Reads the allSynced flag from the first userdata row. With no rows the result is
            // false, and with several rows only the first one SQLite returns counts, since the
            // query has no ORDER BY.
            11 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT allSynced FROM userdata"
                val statement = connection.prepare(queryText)
                try {
                    if (statement.step()) {
                        // The flag is stored as an integer, and any non-zero value reads as true.
                        statement.getLong(0).toInt() != 0
                    } else {
                        false
                    }
                } finally {
                    statement.close()
                }
            }
            // Reads every initsettingsdata row. Apart from the UUID id and the decoded
            // translations, each field is copied as raw text with no null checks.
            12 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT * FROM initsettingsdata"
                val statement = connection.prepare(queryText)
                try {
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val nameColumn = getColumnIndexOrThrow(statement, "name")
                    val keyColumn = getColumnIndexOrThrow(statement, "key")
                    val typeColumn = getColumnIndexOrThrow(statement, "type")
                    val valueColumn = getColumnIndexOrThrow(statement, "value")
                    val translationsColumn = getColumnIndexOrThrow(statement, "translations")
                    val createdAtColumn = getColumnIndexOrThrow(statement, "createdAt")
                    val result = mutableListOf<InitSettingsData>()
                    // One InitSettingsData is built per row; a row whose id gives no UUID throws
                    // and aborts the read.
                    while (statement.step()) {
                        result.add(
                            InitSettingsData(
                                id = checkNotNull(UuidConverter.toUuid(if (statement.isNull(idColumn)) null else statement.getText(idColumn))) { "Expected NON-NULL 'java.util.UUID', but it was NULL." },
                                name = statement.getText(nameColumn),
                                key = statement.getText(keyColumn),
                                type = statement.getText(typeColumn),
                                value = statement.getText(valueColumn),
                                translations = FieldDecoders.decodeTranslations(statement.getText(translationsColumn)),
                                createdAt = statement.getText(createdAtColumn),
                            ),
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            // Reads the isAppUpdateNotification flag of the first userdata row. An empty table
            // gives false, matching the allSynced branch.
            13 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT isAppUpdateNotification FROM userdata"
                val statement = connection.prepare(queryText)
                try {
                    if (statement.step()) {
                        statement.getLong(0).toInt() != 0
                    } else {
                        false
                    }
                } finally {
                    statement.close()
                }
            }
            // Builds a single profile from userdata. The column lookups run first, so a missing
            // column throws even when the table is empty.
            14 -> {
                val connection = p1 as SQLiteConnection
                val queryText = "SELECT * FROM userdata"
                val statement = connection.prepare(queryText)
                try {
                    val fieldIdColumn = getColumnIndexOrThrow(statement, "fieldId")
                    val userIdColumn = getColumnIndexOrThrow(statement, "userId")
                    val avatarColumn = getColumnIndexOrThrow(statement, "avatar")
                    val nameColumn = getColumnIndexOrThrow(statement, "name")
                    val emailColumn = getColumnIndexOrThrow(statement, "email")
                    val ageColumn = getColumnIndexOrThrow(statement, "age")
                    val genderColumn = getColumnIndexOrThrow(statement, "gender")
                    val phoneColumn = getColumnIndexOrThrow(statement, "phone")
                    val userPicUriColumn = getColumnIndexOrThrow(statement, "userPicUri")
                    val codeDeviceColumn = getColumnIndexOrThrow(statement, "codeDevice")
                    val countryCodeColumn = getColumnIndexOrThrow(statement, "countryCode")
                    val isHabitReminderColumn = getColumnIndexOrThrow(statement, "isHabitReminder")
                    val isAppUpdateNotificationColumn = getColumnIndexOrThrow(statement, "isAppUpdateNotification")
                    val isUserAgreementColumn = getColumnIndexOrThrow(statement, "isUserAgreement")
                    val allSyncedColumn = getColumnIndexOrThrow(statement, "allSynced")
                    val isTrustedColumn = getColumnIndexOrThrow(statement, "isTrusted")
                    val currentXpColumn = getColumnIndexOrThrow(statement, "currentXp")
                    // step is called only once, so only the first row becomes a
                    // ProfileUploadRequest and any further rows are ignored. With no rows the
                    // branch returns null.
                    if (statement.step()) {
                        // fieldId and currentXp are narrowed from Long with toInt. Every
                        // is-prefixed flag and allSynced is true for any non-zero value. userId
                        // and countryCode are read with no isNull check, unlike the other optional
                        // text fields.
                        ProfileUploadRequest(
                            fieldId = statement.getLong(fieldIdColumn).toInt(),
                            userId = statement.getText(userIdColumn),
                            avatar = if (statement.isNull(avatarColumn)) null else statement.getText(avatarColumn),
                            name = if (statement.isNull(nameColumn)) null else statement.getText(nameColumn),
                            email = if (statement.isNull(emailColumn)) null else statement.getText(emailColumn),
                            age = if (statement.isNull(ageColumn)) null else statement.getLong(ageColumn).toInt(),
                            gender = if (statement.isNull(genderColumn)) null else statement.getText(genderColumn),
                            phone = if (statement.isNull(phoneColumn)) null else statement.getText(phoneColumn),
                            userPicUri = if (statement.isNull(userPicUriColumn)) null else statement.getText(userPicUriColumn),
                            codeDevice = if (statement.isNull(codeDeviceColumn)) null else statement.getText(codeDeviceColumn),
                            countryCode = statement.getText(countryCodeColumn),
                            isHabitReminder = statement.getLong(isHabitReminderColumn).toInt() != 0,
                            isAppUpdateNotification = statement.getLong(isAppUpdateNotificationColumn).toInt() != 0,
                            isUserAgreement = statement.getLong(isUserAgreementColumn).toInt() != 0,
                            allSynced = statement.getLong(allSyncedColumn).toInt() != 0,
                            isTrusted = statement.getLong(isTrustedColumn).toInt() != 0,
                            currentXp = statement.getLong(currentXpColumn).toInt(),
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Configures Ktor's call validator rather than reading the database. This is the only
            // branch whose argument is not a SQLiteConnection.
            15 -> {
                val config = p1 as HttpCallValidatorConfig
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Ktor's own member, set by its plugin code
                config.expectSuccess = false
                // With expectSuccess false, the default check no longer turns non-success status
                // codes into exceptions. The empty validateResponse block registers a response
                // validator that accepts every response.
                config.validateResponse { }
                Unit
            }
            else -> {
                // Any index outside 0 to 15, negative ones included, ends here. The cast throws if
                // the argument is not a ContextValidator; otherwise the value is unused and the
                // result is always true.
                p1 as ContextValidator
                true
            }
        }
}
