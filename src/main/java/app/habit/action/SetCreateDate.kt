/*
 * HabitAction carrying a date as an unparsed String, with no format check.
 */
package app.habit.action

data class SetCreateDate(val date: String) : HabitAction
