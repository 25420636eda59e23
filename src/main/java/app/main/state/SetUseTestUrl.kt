package app.main.state

/** Switches the API base URL between the test and the production server. */
data class SetUseTestUrl(val useTestUrl: Boolean) : HabitEvent
