package app.main.state

import B7.y_2

/**
 * days may hold nulls. generateHabits is true unless the sender opts out.
 */
data class SetWeekDays(
    val days: List<y_2?>,
    val date: y_2,
    val generateHabits: Boolean = true,
) : HabitEvent
