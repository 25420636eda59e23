package app.main.state

/** Clears the stored statistics. */
data object ClearData : HabitEvent
