/*
 * HabitAction that identifies its target solely by UUID, with no other data.
 */
package app.habit.action

import java.util.UUID

data class DeleteNotificationTime(val id: UUID) : HabitAction
