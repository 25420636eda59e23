package app.habit.action

import app.habit3.Schedule
import app.schedule2.DaysItem

/** Sets the schedule together with the days item it was picked from. */
data class SetSchedule(val schedule: Schedule, val selectedDays: DaysItem) : HabitAction
