package app.main.state

/** Syncs the profile with the server. */
data object SyncProfile : HabitEvent
