package app.main.state

/** Shows or hides the main screen dialog. */
data class SetDialogVisibility(val isVisible: Boolean) : HabitEvent
