package app.habit.action

import app.habit3.Icon

/** Selects the habit icon. */
data class SetIcon(val icon: Icon) : HabitAction
