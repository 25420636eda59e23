package app.habit2

/** Generates today's habit entries; sent while MainState.todayHabitsGenerated is false. */
data object GenerateTodayHabits : HabitAction
