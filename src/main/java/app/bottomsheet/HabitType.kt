package app.bottomsheet

/**
 * The two habit list tabs: habits in progress and archived ones.
 */
enum class HabitType { ACTIVE, ARCHIVE }
