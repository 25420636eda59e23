package app.bottomsheet

/** Which list of habits the profile shows: ordinal 0 the active ones, 1 the archived ones. */
enum class HabitType { ACTIVE, ARCHIVE }
