/*
 * HabitAction wrapping a description String; any content, including empty, is accepted.
 */
package app.habit.action

data class SetDescription(val description: String) : HabitAction
