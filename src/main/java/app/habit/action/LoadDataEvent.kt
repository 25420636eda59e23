package app.habit.action

/** Loads icons, categories and templates for the create/edit habit screen. */
data object LoadDataEvent : HabitAction
