package app.main.state

/** Loads the reminders. */
data object GetReminders : HabitEvent
