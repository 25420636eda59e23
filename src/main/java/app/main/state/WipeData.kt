package app.main.state

/**
 * Wipes the local data (DataWipeJob); callback runs once it is wiped, and with delayAfter the
 * profile is fetched quietly half a second later.
 */
data class WipeData(val callback: () -> Unit, val delayAfter: Boolean = true) : HabitEvent
