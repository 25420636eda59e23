package app.habit2

import app.habit3.Habit

/** Moves the shown habit into the archive, or out of it when it is there (ArchiveCoroutine). */
object ArchiveHabitAction : HabitUiAction

/** Takes the archived [habit] back as active, stored as given (ReportArchivedHabit). */
data class RenewHabitAction(val habit: Habit) : HabitUiAction
