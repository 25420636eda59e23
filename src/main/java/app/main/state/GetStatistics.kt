package app.main.state

/** Loads the statistics. */
data object GetStatistics : HabitEvent
