/*
 * Robolectric tests of HabitDatabase, each opening a Room database in a temporary folder with the
 * SQLite driver, IO query context and write-ahead logging. They check the fresh schema and
 * version, a migration from a hand-built version 1 file, and a habit saved with its statistics and
 * read back through the relation loader. They also check the synced, soft-delete and importance
 * flags and the pruning of categories, icons and templates by kept ids. The user-data flags are
 * checked too. Raw SQL goes through the rows helper, and writes that take a connection go through
 * performSuspending in a write transaction.
 */
package app.database

import androidx.room.Room
import androidx.room.RoomDatabase.JournalMode
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.habit.model.HabitEntry
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Icon
import app.habit3.Template
import app.habit3.Translations
import app.habit.db2.JsonProvider
import app.dates.DateConverter
import app.habit3.Schedule
import app.habit3.ScheduleEnd
import app.sqlite.SqliteDriver
import androidx.collection.ArrayMap
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.user.ProfileUploadRequest
import R.SyncFlagAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID

/** Issue 3's five jobs, each on a database opened the way provideDatabase opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HabitDatabaseTest {
    /**
     * A fresh directory for each test, removed afterwards, so no database file carries over
     * between tests.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * The default file is the one a new database gets; the migration test passes its own pre-built
     * file. Room opens the file on the first query, not here.
     */
    private fun open(file: File = File(folder.root, "habits.db")): HabitDatabase =
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, file.absolutePath)
            .setDriver(SqliteDriver())
            .setQueryCoroutineContext(Dispatchers.IO)
            .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
            .build()

    private suspend fun HabitDatabase.rows(sql: String): List<String> = performSuspending(this, true, false) { c ->
        val s = c.prepare(sql)
        // finally closes the statement even when step throws, so the connection goes back to Room
        // without an open statement.
        try { buildList { while (s.step()) add(s.getText(0)) } } finally { s.close() }
    }

    /**
     * Shared by the categories, icons and templates below; JUnit builds a new test instance per
     * test, so each test gets its own id.
     */
    private val translations = Translations(UUID.randomUUID(), "ru", "en")
    private fun habit(title: String) = Habit(title = title, createDate = "2024-05-01", lastShowDate = "2024-05-01")
    /**
     * Every entry has a fresh id and count 1 of 2; the day is stored as the createDate that the
     * round-trip test sorts and reads back.
     */
    private fun entry(habitId: UUID, day: String) = HabitEntry(UUID.randomUUID(), habitId, 1, 2, day, null)

    @Test fun newDatabaseOpensAtVersion10WithEightTables() = runBlocking {
        val db = open()
        // Room's own and Android's metadata tables are excluded by prefix, so the set holds only
        // the app's eight tables.
        val tables = db.rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name NOT LIKE 'room%' AND name NOT LIKE 'android%'")
        assertEquals(setOf("Habit", "Template", "UserData", "Icon", "Statistics", "Category", "NotificationTime", "InitSettingsData"), tables.toSet())
        // Room stamps user_version with the schema version when it creates the file.
        assertEquals(listOf("10"), db.rows("PRAGMA user_version"))
        db.close()
    }

    @Test fun version1DatabaseMigratesTo10KeepingRows() = runBlocking {
        // A separate file, so Room finds an existing database instead of creating one.
        val file = File(folder.root, "v1.db")
        val id = UUID.randomUUID()
        // The version 1 tables are built through the raw driver without Room, the way an old
        // install would have left them.
        SqliteDriver().open(file.absolutePath).apply {
            execSQL("CREATE TABLE `Habit` (`id` TEXT NOT NULL, `parentId` TEXT, `category` TEXT DEFAULT '', `icon` TEXT, `title` TEXT NOT NULL, `specification` TEXT NOT NULL DEFAULT '', `schedule` TEXT NOT NULL DEFAULT '', `finishDate` TEXT NOT NULL DEFAULT '', `maxCount` INTEGER NOT NULL DEFAULT 1, `startDate` TEXT DEFAULT '', `lastShowDate` TEXT NOT NULL DEFAULT '', `delete` INTEGER NOT NULL, `createDate` TEXT NOT NULL DEFAULT '', `updateDate` TEXT DEFAULT '', `isNotifications` INTEGER NOT NULL DEFAULT false, `notificationsTime` TEXT DEFAULT '', `synced` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `Statistics` (`id` TEXT NOT NULL, `habitId` TEXT, `count` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `UserData` (`fieldId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `name` TEXT, `phone` TEXT, `userPicUri` TEXT, `codeDevice` TEXT, `countryCode` TEXT NOT NULL, `isHabitReminder` INTEGER NOT NULL, `isAppUpdateNotification` INTEGER NOT NULL, `isUserAgreement` INTEGER NOT NULL, `allSynced` INTEGER NOT NULL, PRIMARY KEY(`fieldId`))")
            execSQL("CREATE TABLE `Template` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `title` TEXT NOT NULL, `specification` TEXT NOT NULL, `translations` TEXT NOT NULL, `translationsSpecification` TEXT NOT NULL, `icon` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `Icon` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT, `translations` TEXT NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `Category` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `translations` TEXT NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `NotificationTime` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT, `habitId` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `InitSettingsData` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `key` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `translations` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // category and notificationsTime are stored as NULL and delete as 0, so the migration
            // must carry nullable and default columns over.
            val insert = prepare("INSERT INTO Habit (id, title, schedule, finishDate, `delete`, category, notificationsTime) VALUES (?, 'Old habit', ?, ?, 0, NULL, NULL)")
            // schedule and finishDate are written with the app's own JSON and DateConverter
            // encodings, so the migrated row can be decoded when read back as a Habit.
            insert.bindText(1, id.toString()); insert.bindText(2, JsonProvider.json.encodeToString(Schedule.serializer(), Schedule())); insert.bindText(3, DateConverter.toTimestamp(ScheduleEnd()))
            insert.step(); insert.close()
            // maxCount 3 is the value the test later expects back after migration.
            val stat = prepare("INSERT INTO Statistics VALUES (?, ?, 1, 3, '2024-05-01', NULL)")
            stat.bindText(1, UUID.randomUUID().toString()); stat.bindText(2, id.toString()); stat.step(); stat.close()
            // Only the NOT NULL UserData columns are filled; name, phone and the rest stay NULL.
            execSQL("INSERT INTO UserData (fieldId, userId, countryCode, isHabitReminder, isAppUpdateNotification, isUserAgreement, allSynced) VALUES (1, 'u1', 'RU', 1, 1, 1, 0)")
            // This version number is what makes Room run its migrations from 1 up to 10 when it
            // opens the file.
            execSQL("PRAGMA user_version = 1")
            // Closed before Room opens the same file, so no second connection from the driver
            // stays open.
            close()
        }
        val db = open(file)
        // The first DAO call opens the database and runs the migration; !! fails the test if the
        // habit row was lost.
        assertEquals("Old habit", db.userDataDao().getHabit(id)!!.title)
        assertEquals(3, db.iconDao().getStatistics(id).single().maxCount)
        assertEquals("u1", db.templateDao().getUserData()!!.userId)
        assertEquals(listOf("10"), db.rows("PRAGMA user_version"))
        db.close()
    }

    @Test fun habitSavedWithStatisticsReadsBackWithThem() = runBlocking {
        val db = open()
        val dao = db.habitDao()
        val habit = habit("Read")
        // The days are inserted out of order on purpose, so the sorted list read back below shows
        // that the query orders them.
        val days = arrayListOf(entry(habit.id, "2024-05-03"), entry(habit.id, "2024-05-01"), entry(habit.id, "2024-05-02"))
        // A write transaction that passes the connection to the habit upsert.
        performSuspending(db, false, true) { dao.statisticsLoader.upsert(it, habit) }
        // The entries are written in a second write transaction, after their habit.
        performSuspending(db, false, true, StatisticsUpsert(dao, days, 0))
        // The loader queries for the map's keys and adds rows to their lists, so the habit's key
        // must be there with an empty list first.
        val relation = ArrayMap<String, ArrayList<HabitEntry>>().apply { put(habit.id.toString(), ArrayList()) }
        performSuspending(db, true, false) { HabitStatisticsDao.loadStatisticsForHabits(dao, it, relation) }
        assertEquals(habit, db.userDataDao().getHabit(habit.id))
        // Compared as sets, since the relation's order is not checked here.
        assertEquals(days.toSet(), relation[habit.id.toString()]!!.toSet())
        // Read back sorted by createDate: "2024-05-03", "2024-05-01", "2024-05-02" go in and come
        // out in date order.
        assertEquals(listOf("2024-05-01", "2024-05-02", "2024-05-03"), db.iconDao().getAllStatistics().map { it.createDate })
        db.close()
    }

    @Test fun statisticsSyncedHabitSoftDeletedImportanceSetStatisticsCounted() = runBlocking {
        val db = open()
        val kept = habit("Kept")
        val gone = habit("Gone")
        // Only the kept habit's entry is marked synced; the second entry belongs to the habit that
        // gets deleted.
        val day = entry(kept.id, "2024-05-01")
        performSuspending(db, false, true) { c -> listOf(kept, gone).forEach { db.habitDao().statisticsLoader.upsert(c, it) } }
        performSuspending(db, false, true, StatisticsUpsert(db.habitDao(), arrayListOf(day, entry(gone.id, "2024-05-01")), 0))
        db.iconDao().setSynced(day.id)
        // A soft delete: the row stays and getHabit still finds it, with delete set.
        db.userDataDao().deleteHabit(gone.id, "2024-05-02")
        db.userDataDao().updateImportance(true, kept.id)
        assertTrue(db.iconDao().getStatistics(kept.id).single().synced)
        // getHabits leaves out soft-deleted habits, so only the kept one is listed.
        assertEquals(listOf(kept.id), db.userDataDao().getHabits().map { it.id })
        assertTrue(db.userDataDao().getHabit(gone.id)!!.delete)
        assertTrue(db.userDataDao().getHabit(kept.id)!!.isImportance)
        // The deleted habit's entry is still counted, so two rows remain.
        assertEquals(2, db.iconDao().countStatistics())
        db.close()
    }

    @Test fun referenceDataPrunedByIdsAndUserFlagsReadAndWritten() = runBlocking {
        val db = open()
        val flags = db.templateDao()
        val categories = List(3) { Category(UUID.randomUUID(), "c$it", "#fff", translations) }
        // All three icons point at the first category and every template at the first category and
        // icon.
        val icons = List(3) { Icon(UUID.randomUUID(), categories[0].id.toString(), "i$it", null, translations) }
        val templates = List(3) { Template(UUID.randomUUID(), categories[0], "t$it", "s", translations, translations, icons[0]) }
        flags.upsertCategories(categories); flags.upsertIcons(icons); flags.upsertTemplates(templates)
        // Keeps categories 0 and 2 and removes category 1.
        flags.deleteCategoriesNotIn(listOf(categories[0].id, categories[2].id))
        flags.deleteIconsNotIn(listOf(icons[1].id))
        // An empty keep list removes every template rather than none.
        flags.deleteTemplatesNotIn(emptyList())
        assertEquals(setOf(categories[0], categories[2]), flags.getCategories().toSet())
        assertEquals(listOf(icons[1]), flags.getIcons())
        assertEquals(emptyList<Template>(), flags.getTemplates())

        // No UserData row exists yet, and this reads false.
        assertFalse(flags.isAllSynced())
        flags.upsertUserData(ProfileUploadRequest(fieldId = 1, userId = "u1", countryCode = "RU", isHabitReminder = true,
            isAppUpdateNotification = false, isUserAgreement = true, allSynced = false))
        // Run as a write transaction on field 1; together with the next call it leaves isAllSynced
        // true, as asserted below.
        performSuspending(db, false, true, SyncFlagAction(1, true))
        flags.setAppUpdateNotification(true)
        assertTrue(flags.isAllSynced())
        assertTrue(flags.isAppUpdateNotification())
        // The flag is written both ways, so the false read below shows a real update and not a
        // stored default.
        flags.setAppUpdateNotification(false)
        assertFalse(flags.isAppUpdateNotification())
        db.close()
    }
}
