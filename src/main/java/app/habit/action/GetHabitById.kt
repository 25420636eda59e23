/*
 * HabitAction pairing a UUID with a flag for copying from an existing habit.
 */
package app.habit.action

import java.util.UUID

data class GetHabitById(
	val id: UUID,
	val isCopyFromExistingHabit: Boolean,
) : HabitAction
