/*
 * HabitAction carrying only a UUID; equality and hashing follow that id alone.
 */
package app.habit.action

import java.util.UUID

data class GetTemplateById(val id: UUID) : HabitAction
