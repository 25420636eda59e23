package app.main.state

/** Dismisses the main screen's open sheet or dialog. */
data object MainEventDismiss : HabitEvent
