package app.habit2

/**
 * An event of the habits list and habit detail screens.
 */
interface HabitEvent
