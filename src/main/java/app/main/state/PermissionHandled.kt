package app.main.state

/** The first queued permission request was handled; drops it from the queue. */
data object PermissionHandled : HabitEvent
