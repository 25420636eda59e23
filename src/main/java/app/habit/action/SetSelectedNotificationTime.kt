package app.habit.action

import app.habit3.NotificationTime

/** Selects a notification time in the time sheet. */
data class SetSelectedNotificationTime(val time: NotificationTime?) : HabitAction
