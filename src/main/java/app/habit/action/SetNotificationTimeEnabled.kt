/*
 * HabitAction carrying a whole NotificationTime rather than a flag or id.
 */
package app.habit.action

import app.habit3.NotificationTime

data class SetNotificationTimeEnabled(
	val time: NotificationTime,
) : HabitAction
