package app.habit.action

/** Sets the unit the habit progress is counted in. */
data class SetUnit(val unit: String) : HabitAction
