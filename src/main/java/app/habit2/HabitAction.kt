package app.habit2

/** A habit event that changes one habit's data or the list state. */
interface HabitAction : ChatMessage
