/*
 * Looks up the repository on the view model and has it generate today's habit entries.
 */
package app.habit

import app.calendar.util.today
import app.habit.sync.HabitSyncRepository

suspend fun RefreshToday(owner: HabitsViewModel) {
    val repository = owner.database
    (repository as HabitSyncRepository).generateTodayHabits(today())
}
