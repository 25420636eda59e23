/*
 * HabitAction that identifies a template by its name String, not by UUID.
 */
package app.habit.action

data class TemplateClicked(val name: String) : HabitAction
