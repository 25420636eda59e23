package app.habit.action

import app.habit3.NotificationTime

/** Remembers the notification time being edited, to be replaced by the next picked time. */
data class SetTimeToReplace(val time: NotificationTime?) : HabitAction
