/*
 * A HabitAction pairing a UUID with the importance flag for it.
 */
package app.habit2

import java.util.UUID

data class SetIsImportant(
    val isImportant: Boolean,
    val id: UUID
) : HabitAction
