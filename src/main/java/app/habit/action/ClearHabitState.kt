package app.habit.action

/** Resets the create/edit habit form after the habit is saved. */
data object ClearHabitState : HabitAction
