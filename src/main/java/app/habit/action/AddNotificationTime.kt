/*
 * Immutable HabitAction holding one NotificationTime; data-class equality compares it by value.
 */
package app.habit.action

import app.habit3.NotificationTime

data class AddNotificationTime(val time: NotificationTime) : HabitAction
