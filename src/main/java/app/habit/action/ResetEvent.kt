package app.habit.action

/** Resets the create/edit habit screen to its starting state. */
data object ResetEvent : HabitAction
