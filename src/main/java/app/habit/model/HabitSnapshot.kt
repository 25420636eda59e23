package app.habit.model

import app.habit3.Habit

/** A habit row with its Statistics rows (the Room relation that HabitSyncRepository reads). */
data class HabitSnapshot(val habit: Habit, val statistics: List<HabitEntry>)
