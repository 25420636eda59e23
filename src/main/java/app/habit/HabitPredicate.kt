/*
 * Enum entries act as one-argument functions over habits: ITEM_KEY returns the specification,
 * FREQUENCY_CHECK tests for a daysWeek or dayPerMonth schedule, and NO_OP returns Unit.
 */
package app.habit

import app.habit3.Habit

enum class HabitPredicate(
    private val kind: Int,
) : (Any?) -> Any? {
    ITEM_KEY(0),
    FREQUENCY_CHECK(1),
    NO_OP(2),
    ;
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> (value as Habit).specification
            1 -> (value as Habit).let { it.schedule.currentType == "daysWeek" || it.schedule.currentType == "dayPerMonth" }
            else -> {
                (value as Number).toInt()
                Unit
            }
        }
}
