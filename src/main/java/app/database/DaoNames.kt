package app.database

import app.templates.FeatureFlags

// Names under which the Koin definitions ask for the DAOs; each is one of the four DAO classes.
typealias StreakDao = HabitStatisticsDao
typealias CheckinDao = StatisticsDao
typealias ReminderDao = FeatureFlags
