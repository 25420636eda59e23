package app.habit2

/** A habit event that starts a UI flow (copy, delete, open stats); the main screen takes it too. */
interface HabitUiAction : ChatMessage, app.main.state.HabitEvent
