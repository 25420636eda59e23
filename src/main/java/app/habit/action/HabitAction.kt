package app.habit.action

/** The Kotlin-side name of the create/edit habit event type. */
typealias HabitAction = ErrorEvent
