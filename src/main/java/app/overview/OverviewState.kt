package app.overview

import app.habit3.Habit

/** What HabitViewModel2 shows: the habits that are not deleted. */
data class OverviewState(val habits: List<Habit> = emptyList())
