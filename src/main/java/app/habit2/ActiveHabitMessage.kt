package app.habit2

import app.habit3.HabitIconTitle

/**
 * The habit whose adaptation the habits list watches: when its progress reaches 100 the formed
 * sheet opens with it (HabitRequestCoroutine, HabitFormedStep). Null clears the formed habit.
 */
data class ActiveHabitMessage(val activeHabitInfo: HabitIconTitle?) : HabitAction
