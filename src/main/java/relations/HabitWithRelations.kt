package relations

import app.habit.model.HabitEntry
import app.habit3.Habit

/** Room relation: a habit row with its Statistics rows (HabitDbLambda kind 26). */
data class HabitWithRelations(val habit: Habit, val statistics: List<HabitEntry>)
