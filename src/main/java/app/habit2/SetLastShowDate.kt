/*
 * A HabitAction pairing a habit UUID with a last-show date held as a String.
 */
package app.habit2

import java.util.UUID

data class SetLastShowDate(
    val lastShowDate: String,
    val habitId: UUID
) : HabitAction
