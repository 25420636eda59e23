/*
 * Carries one FilterType value as a HabitAction.
 */
package app.habit2

import app.flows.FilterType

data class ChangeFilter(
    val filterType : FilterType
) : HabitAction
