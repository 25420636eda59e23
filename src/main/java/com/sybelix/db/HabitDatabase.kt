package com.sybelix.db

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.database.CheckinDao
import app.database.HabitDao
import app.database.HabitStatisticsDao
import app.database.ReminderDao
import app.database.StatisticsDao
import app.database.StreakDao
import app.templates.FeatureFlags

/**
 * The app's Room database (version 10, eight tables); Room builds HabitDatabase_Impl for it.
 * The DAO accessors are the four that HabitDatabase_Impl overrides; the other names hand on to them.
 */
abstract class HabitDatabase : RoomDatabase() {
    abstract fun habitDao(): HabitStatisticsDao
    abstract fun templateDao(): FeatureFlags
    abstract fun iconDao(): StatisticsDao
    abstract fun userDataDao(): HabitDao

    fun streakDao(): StreakDao = habitDao()
    fun checkinDao(): CheckinDao = iconDao()
    fun reminderDao(): ReminderDao = templateDao()

    /** Called by the open delegate on every opened connection. */
    fun internalOnOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
