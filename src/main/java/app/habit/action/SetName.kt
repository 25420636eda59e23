/*
 * HabitAction wrapping a name String, with no validation of its content.
 */
package app.habit.action

data class SetName(val name: String) : HabitAction
