/*
 * Pairs a habit UUID and a LocalDate with a show flag; HabitState holds these values both in a
 * String-keyed map and in a list.
 */
package app.habit2

import kotlinx.datetime.LocalDate
import java.util.UUID

data class FutureHabit(
    val habitId : UUID,
    val date : LocalDate,
    val show : Boolean
)
