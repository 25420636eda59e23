/*
 * A HabitAction holding a nullable ArrayList of dates alongside a list of habits.
 */
package app.habit2

import app.habit3.Habit
import kotlinx.datetime.LocalDate

data class ShouldShowFutureHabits
(
    val dates: ArrayList<LocalDate>?,
    val habits: List<Habit>
) : HabitAction
