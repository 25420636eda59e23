package app.habit.action

/** The Kotlin-side name of the create/edit habit event type. */
typealias HabitAction = ErrorEvent

/** The name the create/edit habit composables give the same event type. */
typealias CreateHabitEvent = ErrorEvent
