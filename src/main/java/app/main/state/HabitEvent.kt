package app.main.state

/**
 * An event of the main screen, handled by HabitsViewModel.onEvent.
 */
interface HabitEvent
