package app.habit.action

/** Sets the start time, or the end time when isEnd is true. */
data class SetTime(val time: String, val isEnd: Boolean) : HabitAction
