package app.statistics

/** Counts the selected week: days done and habits by category (StatisticsCounter). */
object LoadCategories : StatisticsAction

/** Reads the first statistics date and the number of statistics rows (StatisticsLoader). */
object LoadStatistics : StatisticsAction

/** Counts the month, the three months and the current streak (StatisticsCollector). */
object LoadStep : StatisticsAction

/** Goes back to today's week and counts it again. */
object ResetStep : StatisticsAction
