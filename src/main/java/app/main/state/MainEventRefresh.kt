package app.main.state

/** Refreshes the habits of the main screen. */
class MainEventRefresh : HabitEvent
