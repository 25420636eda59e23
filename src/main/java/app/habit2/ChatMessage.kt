package app.habit2

/**
 * A habit event as handed to the view model's jobs; HabitAction and HabitUiAction are kinds of it.
 */
interface ChatMessage : HabitEvent
