package app.main.state

/** Tells whether the habits list is empty. */
data class EmptyState(val isEmpty: Boolean) : HabitEvent
