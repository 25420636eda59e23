/*
 * Turns entity objects into Room UPDATE statements for seven tables, with one class serving all of
 * them through the kind passed at construction. Room asks createQuery for the SQL text and then
 * calls bind once per entity to fill its placeholders, so both methods switch on the same kind and
 * must agree on column order and count. bind casts the entity to the class its kind expects, so
 * passing any other class throws ClassCastException before anything is bound. Values that are not
 * plain strings, numbers or flags are first turned into text through UuidConverter, JSON
 * serializers, DateConverter and the category, icon and translation encoders.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.util.UuidConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.habit.db2.JsonProvider
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Icon
import app.habit3.NotificationTime
import app.habit3.Schedule
import app.habit3.Template
import app.mapping.FieldDecoders
import app.platform.PlatformServices
import app.dates.DateConverter
import model.InitSettingsData
import model.user.ProfileUploadRequest
import app.habit.model.HabitEntry

/** Update adapter for several entity tables; [kind] selects the table. */
class EntityUpdateAdapter(val kind: Int, owner: Any?) : EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * The no-argument form uses kind 6 with no owner, so that adapter updates UserData rows from
     * ProfileUploadRequest entities.
     */
    constructor() : this(6, null)

    /**
     * Kinds 0 to 6 each pick one table, and any other value falls to the InitSettingsData update.
     * Each statement lists its columns in the same order that bind() binds them, with the key as the
     * final placeholder. Adding or moving a column means changing both places together.
     */
    public override fun createQuery(): String = when (kind) {
        // Habit sets 19 columns, so the WHERE id is placeholder 20, and bind fills all 20 in this
        // order.
        0 -> "UPDATE `Habit` SET `id` = ?,`parentId` = ?,`category` = ?,`icon` = ?,`title` = ?,`specification` = ?,`schedule` = ?,`finishDate` = ?,`maxCount` = ?,`startDate` = ?,`lastShowDate` = ?,`delete` = ?,`createDate` = ?,`updateDate` = ?,`isNotifications` = ?,`notificationsTime` = ?,`synced` = ?,`adaptationProgress` = ?,`isImportance` = ? WHERE `id` = ?"
        1 -> "UPDATE `Icon` SET `id` = ?,`categoryId` = ?,`title` = ?,`image` = ?,`translations` = ? WHERE `id` = ?"
        2 -> "UPDATE `Category` SET `id` = ?,`title` = ?,`color` = ?,`translations` = ? WHERE `id` = ?"
        // Kinds 3 and 4 write the same Statistics columns and bind them identically. They differ
        // only in this OR ABORT conflict clause, which names SQLite's default abort behaviour
        // explicitly.
        3 -> "UPDATE OR ABORT `Statistics` SET `id` = ?,`habitId` = ?,`count` = ?,`maxCount` = ?,`createDate` = ?,`updateDate` = ?,`undoneByHand` = ?,`synced` = ?,`stepIndex` = ? WHERE `id` = ?"
        4 -> "UPDATE `Statistics` SET `id` = ?,`habitId` = ?,`count` = ?,`maxCount` = ?,`createDate` = ?,`updateDate` = ?,`undoneByHand` = ?,`synced` = ?,`stepIndex` = ? WHERE `id` = ?"
        5 -> "UPDATE `Template` SET `id` = ?,`category` = ?,`title` = ?,`specification` = ?,`translations` = ?,`translationsSpecification` = ?,`icon` = ? WHERE `id` = ?"
        // Seventeen set columns put the WHERE fieldId at placeholder 18, and bind fills both 1 and
        // 18 from the same fieldId.
        6 -> "UPDATE `UserData` SET `fieldId` = ?,`userId` = ?,`avatar` = ?,`name` = ?,`email` = ?,`age` = ?,`gender` = ?,`phone` = ?,`userPicUri` = ?,`codeDevice` = ?,`countryCode` = ?,`isHabitReminder` = ?,`isAppUpdateNotification` = ?,`isUserAgreement` = ?,`allSynced` = ?,`isTrusted` = ?,`currentXp` = ? WHERE `fieldId` = ?"
        else -> "UPDATE `InitSettingsData` SET `id` = ?,`name` = ?,`key` = ?,`type` = ?,`value` = ?,`translations` = ?,`createdAt` = ? WHERE `id` = ?"
    }

    // Binds the entity's columns in order, then its key for the WHERE clause.
    public override fun bind(statement: SQLiteStatement, entity: Any) {
        // Placeholders are numbered from 1. Each branch binds one value per column and then the
        // key, so a branch must bind exactly as many values as its query has question marks.
        when (kind) {
            0 -> {
                val habit = entity as Habit
                val habitId = habit.id
                // The id goes through UuidConverter for column 1. When the converter returns null,
                // bindNull is called in place of bindText.
                val habitIdText = UuidConverter.uuidToString(habitId)
                if (habitIdText == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, habitIdText)
                }
                // parentId is optional. A missing parent binds NULL at 2, while a present one is
                // stored as its toString text rather than through UuidConverter as the habit id
                // is.
                val parentId = habit.parentId
                val parentIdText = parentId?.toString()
                if (parentIdText == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, parentIdText)
                }
                val category = habit.category
                // category and icon are encoded only when present. An absent one goes to bindNull without
                // reaching its encoder.
                val categoryText = category?.let { PlatformServices.encodeCategory(it) }
                if (categoryText == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, categoryText)
                }
                val icon = habit.icon
                val iconText = icon?.let { FieldDecoders.encodeIcon(it) }
                if (iconText == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, iconText)
                }
                statement.bindText(5, habit.title)
                statement.bindText(6, habit.specification)
                // schedule is always present and is stored as JSON text from the shared
                // JsonProvider.json instance, which is reused below for notificationsTime.
                val value = habit.schedule
                val json = JsonProvider.json
                statement.bindText(7, json.encodeToString(Schedule.serializer(), value))
                val finishDate = habit.finishDate
                // finishDate is converted by DateConverter and bound with no null branch, so the
                // converter's result is always written as text at 8.
                val timestamp = DateConverter.toTimestamp(finishDate)
                statement.bindText(8, timestamp)
                // Int counters widen to Long for bindLong without changing value: maxCount 5 binds
                // 5.
                statement.bindLong(9, habit.maxCount.toLong())
                val startDate = habit.startDate
                if (startDate == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, startDate)
                }
                statement.bindText(11, habit.lastShowDate)
                // Booleans are stored as integers: true binds 1 and false binds 0. Every flag in
                // this adapter follows the same rule.
                statement.bindLong(12, if (habit.delete) 1L else 0L)
                statement.bindText(13, habit.createDate)
                val updateDate = habit.updateDate
                if (updateDate == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, updateDate)
                }
                statement.bindLong(15, if (habit.isNotifications) 1L else 0L)
                val notificationsTime = habit.notificationsTime
                // notificationsTime is serialized only when set, so a missing time leaves column
                // 16 to bindNull rather than storing a serialized null.
                val notificationsTimeText = if (notificationsTime != null) {
                    val value2 = notificationsTime
                    // The list is encoded as a JSON array of strings, so a list of two times
                    // becomes one JSON array text holding those two strings.
                    json.encodeToString(ListSerializer(String.serializer()), value2)
                } else {
                    null
                }
                if (notificationsTimeText == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, notificationsTimeText)
                }
                statement.bindLong(17, if (habit.synced) 1L else 0L)
                statement.bindLong(18, habit.adaptationProgress.toLong())
                statement.bindLong(19, if (habit.isImportance) 1L else 0L)
                // The WHERE key is the same habit id, bound at placeholder 20 as its toString
                // text.
                val whereIdText = habitId.toString()
                if (whereIdText == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, whereIdText)
                }
            }
            // Icon has 5 columns plus the key, so parameters run from 1 to 6. translations is
            // always encoded and bound with bindText.
            1 -> {
                val icon2 = entity as Icon
                val id = icon2.id
                val idText = UuidConverter.uuidToString(id)
                if (idText == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, idText)
                }
                // categoryId and title are bound as they are, with no null branch. Only image may
                // be absent, and an absent image goes to bindNull.
                statement.bindText(2, icon2.categoryId)
                statement.bindText(3, icon2.title)
                val image = icon2.image
                if (image == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, image)
                }
                val translations = icon2.translations
                val translationsText = FieldDecoders.encodeTranslations(translations)
                statement.bindText(5, translationsText)
                val whereIdText = id.toString()
                if (whereIdText == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, whereIdText)
                }
            }
            // Category binds 4 columns plus the key, so parameters run from 1 to 5. Title, color
            // and the encoded translations have no null branch.
            2 -> {
                val category2 = entity as Category
                val id2 = category2.id
                val idText = UuidConverter.uuidToString(id2)
                if (idText == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, idText)
                }
                statement.bindText(2, category2.title)
                statement.bindText(3, category2.color)
                val translations2 = category2.translations
                val translationsText = FieldDecoders.encodeTranslations(translations2)
                statement.bindText(4, translationsText)
                val whereIdText = id2.toString()
                if (whereIdText == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, whereIdText)
                }
            }
            3 -> {
                // Statistics rows come from HabitEntry objects, with ten placeholders in all, the
                // tenth being the WHERE id.
                val entry = entity as HabitEntry
                val id3 = entry.id
                val idText = UuidConverter.uuidToString(id3)
                if (idText == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, idText)
                }
                val habitId2 = entry.habitId
                // habitId may be absent, and its text is bound with bindText only when present.
                val habitIdText = habitId2?.toString()
                if (habitIdText == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, habitIdText)
                }
                // count, maxCount and stepIndex are Ints widened for bindLong.
                statement.bindLong(3, entry.count.toLong())
                statement.bindLong(4, entry.maxCount.toLong())
                statement.bindText(5, entry.createDate)
                val updateDate2 = entry.updateDate
                if (updateDate2 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, updateDate2)
                }
                statement.bindLong(7, if (entry.undoneByHand) 1L else 0L)
                statement.bindLong(8, if (entry.synced) 1L else 0L)
                statement.bindLong(9, entry.stepIndex.toLong())
                val whereIdText = id3.toString()
                if (whereIdText == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, whereIdText)
                }
            }
            4 -> {
                // This branch is identical to kind 3 field for field, and only the SQL text from
                // createQuery differs. A change to the Statistics columns must therefore be made
                // in both branches and in both queries.
                val entry2 = entity as HabitEntry
                val id4 = entry2.id
                val idText = UuidConverter.uuidToString(id4)
                if (idText == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, idText)
                }
                val habitId3 = entry2.habitId
                val habitIdText = habitId3?.toString()
                if (habitIdText == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, habitIdText)
                }
                statement.bindLong(3, entry2.count.toLong())
                statement.bindLong(4, entry2.maxCount.toLong())
                statement.bindText(5, entry2.createDate)
                val updateDate3 = entry2.updateDate
                if (updateDate3 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, updateDate3)
                }
                statement.bindLong(7, if (entry2.undoneByHand) 1L else 0L)
                statement.bindLong(8, if (entry2.synced) 1L else 0L)
                statement.bindLong(9, entry2.stepIndex.toLong())
                val whereIdText = id4.toString()
                if (whereIdText == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, whereIdText)
                }
            }
            5 -> {
                // Template sets seven columns plus the key, so placeholders run from 1 to 8.
                val template = entity as Template
                val id5 = template.id
                val idText = UuidConverter.uuidToString(id5)
                if (idText == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, idText)
                }
                val category3 = template.category
                // Unlike Habit, template.category is encoded with no null check, so a category is
                // always written as text at 2.
                val categoryText = PlatformServices.encodeCategory(category3)
                statement.bindText(2, categoryText)
                statement.bindText(3, template.title)
                statement.bindText(4, template.specification)
                val translations3 = template.translations
                val translationsText = FieldDecoders.encodeTranslations(translations3)
                statement.bindText(5, translationsText)
                val translationsSpecification = template.translationsSpecification
                // Both translation fields go through the same encoder and are bound as text, at 5
                // and 6.
                val translationsSpecificationText = FieldDecoders.encodeTranslations(translationsSpecification)
                statement.bindText(6, translationsSpecificationText)
                val icon3 = template.icon
                // icon is optional here as it is in Habit, so a missing icon binds NULL at 7
                // without reaching encodeIcon.
                val iconText = icon3?.let { FieldDecoders.encodeIcon(it) }
                if (iconText == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, iconText)
                }
                val whereIdText = id5.toString()
                if (whereIdText == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, whereIdText)
                }
            }
            // UserData is keyed by fieldId, a number. It goes through bindLong both as column 1 and as
            // the WHERE key at 18, with no UUID conversion.
            6 -> {
                // The UserData table is filled from a ProfileUploadRequest, so the entity passed
                // for kind 6 must be of that class.
                val data = entity as ProfileUploadRequest
                val fieldId = data.fieldId
                statement.bindLong(1, fieldId.toLong())
                statement.bindText(2, data.userId)
                val avatar = data.avatar
                if (avatar == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, avatar)
                }
                val name = data.name
                if (name == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, name)
                }
                val email = data.email
                if (email == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, email)
                }
                val age = data.age
                if (age == null) {
                    statement.bindNull(6)
                } else {
                    // age is a nullable number. A present value binds as Long and an absent one as
                    // NULL, unlike the nullable strings around it, which use bindText.
                    statement.bindLong(6, age.toLong())
                }
                val gender = data.gender
                if (gender == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, gender)
                }
                val phone = data.phone
                if (phone == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, phone)
                }
                val userPicUri = data.userPicUri
                if (userPicUri == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, userPicUri)
                }
                val codeDevice = data.codeDevice
                if (codeDevice == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, codeDevice)
                }
                // countryCode goes straight to bindText with no null branch, unlike the other profile
                // strings.
                statement.bindText(11, data.countryCode)
                // Five flags fill 12 to 16 as 1 or 0, then currentXp widens to Long at 17, leaving
                // 18 for the key.
                statement.bindLong(12, if (data.isHabitReminder) 1L else 0L)
                statement.bindLong(13, if (data.isAppUpdateNotification) 1L else 0L)
                statement.bindLong(14, if (data.isUserAgreement) 1L else 0L)
                statement.bindLong(15, if (data.allSynced) 1L else 0L)
                statement.bindLong(16, if (data.isTrusted) 1L else 0L)
                statement.bindLong(17, data.currentXp.toLong())
                statement.bindLong(18, fieldId.toLong())
            }
            else -> {
                // Any kind other than 0 to 6, such as 7 or -1, reaches this branch. It must be
                // given an InitSettingsData so that the entity matches the query createQuery
                // returned for that kind.
                val data2 = entity as InitSettingsData
                val id6 = data2.id
                val idText = UuidConverter.uuidToString(id6)
                if (idText == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, idText)
                }
                // name, key, type, value and createdAt have no null branches and are always bound
                // as text.
                statement.bindText(2, data2.name)
                statement.bindText(3, data2.key)
                statement.bindText(4, data2.type)
                statement.bindText(5, data2.value)
                val translations4 = data2.translations
                val translationsText = FieldDecoders.encodeTranslations(translations4)
                statement.bindText(6, translationsText)
                statement.bindText(7, data2.createdAt)
                val whereIdText = id6.toString()
                if (whereIdText == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, whereIdText)
                }
            }
        }
    }
}
