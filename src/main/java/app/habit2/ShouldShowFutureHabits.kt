package app.habit2

import B7.y_2

/**
 * dates may be null as well as empty; habits is a read-only list.
 */
data class ShouldShowFutureHabits
(
    val dates: ArrayList<y_2>?,
    val habits: List<FutureHabit>
) : HabitAction
