package app.main.state

/** Loads the habits of the past week; statistics is the list handed on to the loader. */
data class LoadWeekStatistics(val statistics: List<Any?>) : HabitEvent
