package app.habit.sync

import entry.HabitEntry

/**
 * Returns the entry's value typed as Any, so callers must cast it.
 */
internal val FieldExtractor: (HabitEntry) -> Any = { entry: HabitEntry -> entry.value }
