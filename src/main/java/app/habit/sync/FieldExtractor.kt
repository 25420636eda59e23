package app.habit.sync

/**
 * Returns the entry's value typed as Any, so callers must cast it. The entry is a map entry
 * (Map.Entry.value); no app class named HabitEntry has a value field.
 */
internal val FieldExtractor: (Map.Entry<*, Any>) -> Any = { entry: Map.Entry<*, Any> -> entry.value }
