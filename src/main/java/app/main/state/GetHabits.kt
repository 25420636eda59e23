package app.main.state

/** Loads the habits. */
data object GetHabits : HabitEvent
