/*
 * HabitAction carrying a time as a plain String, not a NotificationTime.
 */
package app.habit.action

data class EditNotificationTime(val time: String) : HabitAction
