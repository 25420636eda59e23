package app.habit2

/** Reloads the habits list. */
data object HabitsRefresh : HabitAction
