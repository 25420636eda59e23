/*
 * Event with week days, a date and generateHabits defaulting true.
 */
package app.main.state

import kotlinx.datetime.LocalDate

data class SetWeekDays(
    val days: List<LocalDate?>,
    val date: LocalDate,
    val generateHabits: Boolean = true,
) : HabitEvent
