package app.main.state

/** Result of the notification permission request. */
data class NotificationPermissionResult(val isGranted: Boolean) : HabitEvent
