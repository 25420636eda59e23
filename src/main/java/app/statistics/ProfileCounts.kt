package app.statistics

/**
 * A habit's counts as AppUtil.showFractionRow shows them: [completed] of [total] ("3/5") and
 * [count]. (StatisticsLoader2 and HabitStatsUpdater, left out, build it under other field names.)
 */
data class ProfileCounts(val completed: Int = 0, val total: Int = 0, val count: Int = 0)
