/*
 * A HabitUiAction whose only content is a no-argument callback.
 */
package app.habit2

data class CopyHabit(
    val onNavigateBack : () -> Unit
) : HabitUiAction
