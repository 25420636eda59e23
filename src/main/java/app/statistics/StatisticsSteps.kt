package app.statistics

/** Counts the selected week: days done and habits by category (StatisticsCounter). */
object LoadCategories : StatisticsAction

/** Reads the first statistics date and the number of statistics rows (StatisticsLoader). */
object LoadStatistics : StatisticsAction

/** Counts the month, the three months and the current streak (StatisticsCollector). */
object LoadStep : StatisticsAction

/** Goes back to today's week and counts it again. */
object ResetStep : StatisticsAction

/** Counts one habit's statistics (HabitStatsUpdater): its streaks and days skipped, and its rows on [dates]. */
data class StatsRequest(val id: java.util.UUID, val dates: List<String>) : StatisticsAction
