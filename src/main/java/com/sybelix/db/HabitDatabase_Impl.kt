/*
 * Room database implementation for the habit data. It hands out four DAOs, each built once on
 * first access from its own lazy DaoProvider, and supplies nine auto-migrations. It names eight
 * tables for the invalidation tracker and the same eight for clearing, so a new table has to be
 * added to both lists.
 */
package com.sybelix.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.database.HabitDao
import app.database.HabitStatisticsDao
import app.database.StatisticsDao
import app.habit.db2.DaoProvider
import app.habit.db2.HabitDatabaseMigration
import app.habit.db2.HabitDatabaseOpenDelegate
import app.templates.FeatureFlags
import kotlin.reflect.KClass

class HabitDatabase_Impl : HabitDatabase() {
    /**
     * Each lazy gets this database and its own number from 0 to 3. The getters below cast the
     * built value, so a value of the wrong type fails only at the first call to that getter.
     */
    private val habitDaoLazy = lazy(DaoProvider(this, 0))
    private val userDataDaoLazy = lazy(DaoProvider(this, 3))
    private val templateDaoLazy = lazy(DaoProvider(this, 1))
    private val iconDaoLazy = lazy(DaoProvider(this, 2))

    /**
     * The passed specs are not read, which matches the empty set of required spec classes returned
     * below.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations = ArrayList<Migration>()
        // Entries are listed in ascending order of the version pairs shown, ending at 9 to 10; the
        // third entry uses the no-argument constructor.
        autoMigrations.add(HabitDatabaseMigration(1, 2, 0))
        autoMigrations.add(HabitDatabaseMigration(2, 3, 1))
        autoMigrations.add(HabitDatabaseMigration())
        autoMigrations.add(HabitDatabaseMigration(4, 5, 3))
        autoMigrations.add(HabitDatabaseMigration(5, 6, 4))
        autoMigrations.add(HabitDatabaseMigration(6, 7, 5))
        autoMigrations.add(HabitDatabaseMigration(7, 8, 6))
        autoMigrations.add(HabitDatabaseMigration(8, 9, 7))
        autoMigrations.add(HabitDatabaseMigration(9, 10, 8))
        return autoMigrations
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty, so no shadow tables or views are registered with the tracker.
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, MutableSet<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            *arrayOf<String>(
                "Habit",
                "Template",
                "UserData",
                "Icon",
                "Statistics",
                "Category",
                "NotificationTime",
                "InitSettingsData"
            )
        )
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker = HabitDatabaseOpenDelegate(this)
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        LinkedHashSet()

    /**
     * Each of the four DAO classes is registered with an empty list, so none of them requires a
     * type converter class.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        typeConvertersMap.put(HabitStatisticsDao::class, emptyList())
        typeConvertersMap.put(HabitDao::class, emptyList())
        typeConvertersMap.put(FeatureFlags::class, emptyList())
        typeConvertersMap.put(StatisticsDao::class, emptyList())
        return typeConvertersMap
    }

    override fun habitDao(): HabitStatisticsDao = habitDaoLazy.value as HabitStatisticsDao
    override fun templateDao(): FeatureFlags = templateDaoLazy.value as FeatureFlags
    override fun iconDao(): StatisticsDao = iconDaoLazy.value as StatisticsDao
    override fun userDataDao(): HabitDao = userDataDaoLazy.value as HabitDao

    /**
     * Clears the same eight tables that the invalidation tracker observes.
     */
    override fun clearAllTables() = performClear(false, "Habit", "Template", "UserData", "Icon", "Statistics", "Category", "NotificationTime", "InitSettingsData")
}
