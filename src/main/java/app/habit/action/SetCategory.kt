/*
 * HabitAction carrying a nullable Category. Its toString is written by hand instead of generated.
 */
package app.habit.action

import app.habit3.Category

data class SetCategory(
	val category: Category?,
) : HabitAction {
	override fun toString(): String = "SetType(type=, category=$category)"
}
