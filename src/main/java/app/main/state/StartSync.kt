package app.main.state

/** Starts a habits sync unless one is running. */
data object StartSync : HabitEvent
