/*
 * Describes an eight-table SQLite schema to Room's open machinery. It creates the tables plus a
 * master row that holds the identity hash, drops them on request, and checks an existing file
 * table by table against the expected layout. createAllTables runs on a new file, onValidateSchema
 * runs after migrations and before onPostMigrate, and onOpen passes each opened connection to the
 * owning database object. The table lists and column definitions in createAllTables, dropAllTables
 * and onValidateSchema must describe the same schema, or a freshly created file would fail its own
 * validation.
 */
package app.habit.db2

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.sybelix.db.HabitDatabase_Impl

/**
 * Keeps the owning database only so onOpen can forward to it. Room compares version 10 with the
 * file's stored version to decide whether migrations run, and identityHash must equal the text
 * written into room_master_table by createAllTables.
 */
class HabitDatabaseOpenDelegate(val database: HabitDatabase_Impl) :
    RoomOpenDelegate(
        version = 10,
        identityHash = "9d002c41c8c7e79b42486e99881839ab",
        legacyIdentityHash = "50758e53de95316e2e15d43ccbd5fab2",
    ) {
    /**
     * Runs only against a new database. IF NOT EXISTS turns a statement into a no-op when its
     * table already exists, so an existing table with a different layout is left unchanged here
     * and is caught later by onValidateSchema.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Only id, title and delete are NOT NULL without a DEFAULT, so an insert must supply at
        // least those three. Every other NOT NULL column falls back to its DEFAULT, for example
        // maxCount becomes 1 and adaptationProgress becomes 0 when they are omitted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Habit` (`id` TEXT NOT NULL, `parentId` TEXT, `category` TEXT DEFAULT '', `icon` TEXT, `title` TEXT NOT NULL, `specification` TEXT NOT NULL DEFAULT '', `schedule` TEXT NOT NULL DEFAULT '', `finishDate` TEXT NOT NULL DEFAULT '', `maxCount` INTEGER NOT NULL DEFAULT 1, `startDate` TEXT DEFAULT '', `lastShowDate` TEXT NOT NULL DEFAULT '', `delete` INTEGER NOT NULL, `createDate` TEXT NOT NULL DEFAULT '', `updateDate` TEXT DEFAULT '', `isNotifications` INTEGER NOT NULL DEFAULT false, `notificationsTime` TEXT DEFAULT '', `synced` INTEGER NOT NULL DEFAULT false, `adaptationProgress` INTEGER NOT NULL DEFAULT 0, `isImportance` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Template` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `title` TEXT NOT NULL, `specification` TEXT NOT NULL, `translations` TEXT NOT NULL, `translationsSpecification` TEXT NOT NULL, `icon` TEXT, PRIMARY KEY(`id`))")
        // The primary key is the integer fieldId, not userId. No unique index exists on userId, so
        // two rows may carry the same userId. isTrusted and currentXp are the only UserData
        // columns with defaults.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserData` (`fieldId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `avatar` TEXT, `name` TEXT, `email` TEXT, `age` INTEGER, `gender` TEXT, `phone` TEXT, `userPicUri` TEXT, `codeDevice` TEXT, `countryCode` TEXT NOT NULL, `isHabitReminder` INTEGER NOT NULL, `isAppUpdateNotification` INTEGER NOT NULL, `isUserAgreement` INTEGER NOT NULL, `allSynced` INTEGER NOT NULL, `isTrusted` INTEGER NOT NULL DEFAULT false, `currentXp` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`fieldId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Icon` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT, `translations` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // habitId is nullable text with no foreign key, so deleting a Habit row leaves its
        // Statistics rows in place. Any cleanup of those rows has to be done by the caller.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Statistics` (`id` TEXT NOT NULL, `habitId` TEXT, `count` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT, `undoneByHand` INTEGER NOT NULL DEFAULT false, `synced` INTEGER NOT NULL DEFAULT false, `stepIndex` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `translations` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // As in Statistics, habitId has no foreign key and may be null, so these rows do not
        // depend on a Habit row existing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NotificationTime` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT, `habitId` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `InitSettingsData` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `key` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `translations` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Room reads this table on open to compare the stored identity hash with the one passed to
        // the constructor.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Because the id is fixed, INSERT OR REPLACE overwrites the same row on every run, so the
        // table holds one row with the current hash. The literal must stay equal to identityHash
        // above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d002c41c8c7e79b42486e99881839ab')")
    }

    /**
     * Drops the eight entity tables but leaves room_master_table in place. No table declares a
     * foreign key, so the drop order does not matter.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Habit`")
        connection.execSQL("DROP TABLE IF EXISTS `Template`")
        connection.execSQL("DROP TABLE IF EXISTS `UserData`")
        connection.execSQL("DROP TABLE IF EXISTS `Icon`")
        connection.execSQL("DROP TABLE IF EXISTS `Statistics`")
        connection.execSQL("DROP TABLE IF EXISTS `Category`")
        connection.execSQL("DROP TABLE IF EXISTS `NotificationTime`")
        connection.execSQL("DROP TABLE IF EXISTS `InitSettingsData`")
    }

    /**
     * Does nothing after the tables are created, because createAllTables has already written the
     * master row.
     */
    public override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Every open, whether fresh, migrated or already current, passes through here. This is the
     * only place the database field is used.
     */
    public override fun onOpen(connection: SQLiteConnection) {
        database.internalOnOpen(connection)
    }

    /**
     * Does nothing before migrations run.
     */
    public override fun onPreMigrate(connection: SQLiteConnection) {
    }

    /**
     * Removes any full-text-search sync triggers present after migrations. None of the eight
     * tables declared here is a full-text-search table.
     */
    public override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the tables in a fixed order and returns at the first mismatch, so a failure message
     * names only the first differing table. The result is valid only if all eight tables match.
     * Each block builds the expected TableInfo, reads the actual layout from the connection, and
     * compares the two with equals.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsHabit: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, type, notNull, position in the primary key (1 for the
        // single key column, 0 otherwise), the default as SQL text, and the origin. The default
        // text must match the DEFAULT clause in createAllTables.
        _columnsHabit.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("parentId", TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // category is nullable yet has a default, matching `TEXT DEFAULT ''` in the CREATE
        // statement. Changing nullability or the default on one side without the other fails
        // validation.
        _columnsHabit.put("category", TableInfo.Column("category", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("specification", TableInfo.Column("specification", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("schedule", TableInfo.Column("schedule", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("finishDate", TableInfo.Column("finishDate", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the text "1", matching `DEFAULT 1` in the Habit CREATE
        // statement.
        _columnsHabit.put("maxCount", TableInfo.Column("maxCount", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("lastShowDate", TableInfo.Column("lastShowDate", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        // delete is NOT NULL with no default, like id and title, so the expected default is null
        // here.
        _columnsHabit.put("delete", TableInfo.Column("delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("createDate", TableInfo.Column("createDate", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        // updateDate is nullable with an empty-string default, while createDate above is NOT NULL.
        // The flags must follow the DDL column by column.
        _columnsHabit.put("updateDate", TableInfo.Column("updateDate", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        // Boolean-like columns are expected with INTEGER type and the default text "false",
        // exactly as written in the CREATE statement.
        _columnsHabit.put("isNotifications", TableInfo.Column("isNotifications", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("notificationsTime", TableInfo.Column("notificationsTime", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("adaptationProgress", TableInfo.Column("adaptationProgress", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("isImportance", TableInfo.Column("isImportance", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        // The expected foreign-key and index sets are empty because the Habit CREATE statement
        // declares neither.
        val _foreignKeysHabit: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHabit: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHabit: TableInfo = TableInfo("Habit", _columnsHabit, _foreignKeysHabit, _indicesHabit)
        // Reads the table's current columns, foreign keys and indices from the open connection. A
        // missing table is then compared as a table with no columns and does not match.
        val _existingHabit: TableInfo = TableInfo.read(connection, "Habit")
        // The failure text lists the expected and the found layouts one after the other, so the
        // differing column can be read straight from the message.
        if (!_infoHabit.equals(_existingHabit)) {
            return ValidationResult(false, "Habit(com.sybelix.model.habit.Habit).\n" + " Expected:\n" + _infoHabit + "\n" + " Found:\n" + _existingHabit)
        }
        // Template checks follow the same pattern. Only icon is nullable, and no column has a
        // default.
        val _columnsTemplate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTemplate.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("specification", TableInfo.Column("specification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("translations", TableInfo.Column("translations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("translationsSpecification", TableInfo.Column("translationsSpecification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTemplate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTemplate: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTemplate: TableInfo = TableInfo("Template", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate)
        val _existingTemplate: TableInfo = TableInfo.read(connection, "Template")
        if (!_infoTemplate.equals(_existingTemplate)) {
            return ValidationResult(false, "Template(com.sybelix.model.habit.Template).\n" + " Expected:\n" + _infoTemplate + "\n" + " Found:\n" + _existingTemplate)
        }
        // UserData is checked the same way against its CREATE statement, column by column.
        val _columnsUserData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // fieldId is the only INTEGER primary key among the eight tables. Every other table is
        // keyed by TEXT id.
        _columnsUserData.put("fieldId", TableInfo.Column("fieldId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("age", TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("userPicUri", TableInfo.Column("userPicUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("codeDevice", TableInfo.Column("codeDevice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("isHabitReminder", TableInfo.Column("isHabitReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("isAppUpdateNotification", TableInfo.Column("isAppUpdateNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("isUserAgreement", TableInfo.Column("isUserAgreement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("allSynced", TableInfo.Column("allSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // isTrusted and currentXp are the only UserData entries with non-null defaults, matching
        // `DEFAULT false` and `DEFAULT 0` in the DDL.
        _columnsUserData.put("isTrusted", TableInfo.Column("isTrusted", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("currentXp", TableInfo.Column("currentXp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserData: TableInfo = TableInfo("UserData", _columnsUserData, _foreignKeysUserData, _indicesUserData)
        val _existingUserData: TableInfo = TableInfo.read(connection, "UserData")
        if (!_infoUserData.equals(_existingUserData)) {
            return ValidationResult(false, "UserData(com.sybelix.model.user.UserData).\n" + " Expected:\n" + _infoUserData + "\n" + " Found:\n" + _existingUserData)
        }
        // Icon has five columns. Only image is nullable, and none has a default.
        val _columnsIcon: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIcon.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("translations", TableInfo.Column("translations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIcon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIcon: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIcon: TableInfo = TableInfo("Icon", _columnsIcon, _foreignKeysIcon, _indicesIcon)
        val _existingIcon: TableInfo = TableInfo.read(connection, "Icon")
        if (!_infoIcon.equals(_existingIcon)) {
            return ValidationResult(false, "Icon(com.sybelix.model.habit.Icon).\n" + " Expected:\n" + _infoIcon + "\n" + " Found:\n" + _existingIcon)
        }
        // The Statistics layout must match its CREATE statement, including the three defaulted
        // columns at the end.
        val _columnsStatistics: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStatistics.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // habitId is expected nullable with no foreign key, as in the CREATE statement.
        _columnsStatistics.put("habitId", TableInfo.Column("habitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatistics.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatistics.put("maxCount", TableInfo.Column("maxCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatistics.put("createDate", TableInfo.Column("createDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatistics.put("updateDate", TableInfo.Column("updateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // undoneByHand, synced and stepIndex are NOT NULL with defaults, so inserts may omit them
        // and still pass the constraints.
        _columnsStatistics.put("undoneByHand", TableInfo.Column("undoneByHand", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsStatistics.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsStatistics.put("stepIndex", TableInfo.Column("stepIndex", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStatistics: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStatistics: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStatistics: TableInfo = TableInfo("Statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics)
        val _existingStatistics: TableInfo = TableInfo.read(connection, "Statistics")
        if (!_infoStatistics.equals(_existingStatistics)) {
            return ValidationResult(false, "Statistics(com.sybelix.model.statistics.Statistics).\n" + " Expected:\n" + _infoStatistics + "\n" + " Found:\n" + _existingStatistics)
        }
        // Category has four TEXT columns, all NOT NULL, with id as the key and no defaults.
        val _columnsCategory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCategory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategory.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategory.put("translations", TableInfo.Column("translations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategory: TableInfo = TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory)
        val _existingCategory: TableInfo = TableInfo.read(connection, "Category")
        if (!_infoCategory.equals(_existingCategory)) {
            return ValidationResult(false, "Category(com.sybelix.model.habit.Category).\n" + " Expected:\n" + _infoCategory + "\n" + " Found:\n" + _existingCategory)
        }
        // NotificationTime is checked the same way. Both updateDate and habitId are expected
        // nullable.
        val _columnsNotificationTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotificationTime.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationTime.put("time", TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationTime.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationTime.put("createDate", TableInfo.Column("createDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationTime.put("updateDate", TableInfo.Column("updateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationTime.put("habitId", TableInfo.Column("habitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotificationTime: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotificationTime: TableInfo = TableInfo("NotificationTime", _columnsNotificationTime, _foreignKeysNotificationTime, _indicesNotificationTime)
        val _existingNotificationTime: TableInfo = TableInfo.read(connection, "NotificationTime")
        if (!_infoNotificationTime.equals(_existingNotificationTime)) {
            return ValidationResult(false, "NotificationTime(com.sybelix.model.habit.NotificationTime).\n" + " Expected:\n" + _infoNotificationTime + "\n" + " Found:\n" + _existingNotificationTime)
        }
        // InitSettingsData is checked last. All seven columns are NOT NULL TEXT without defaults.
        val _columnsInitSettingsData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInitSettingsData.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitSettingsData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitSettingsData.put("key", TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitSettingsData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitSettingsData.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitSettingsData.put("translations", TableInfo.Column("translations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitSettingsData.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInitSettingsData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInitSettingsData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInitSettingsData: TableInfo = TableInfo("InitSettingsData", _columnsInitSettingsData, _foreignKeysInitSettingsData, _indicesInitSettingsData)
        val _existingInitSettingsData: TableInfo = TableInfo.read(connection, "InitSettingsData")
        if (!_infoInitSettingsData.equals(_existingInitSettingsData)) {
            return ValidationResult(false, "InitSettingsData(com.sybelix.model.InitSettingsData).\n" + " Expected:\n" + _infoInitSettingsData + "\n" + " Found:\n" + _existingInitSettingsData)
        }
        // Reached only when all eight tables have matched their expected layouts.
        return ValidationResult(true, null)
    }
}
