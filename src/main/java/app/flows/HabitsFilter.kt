package app.flows

import org.jetbrains.compose.resources.StringResource

/** A filter chip of the habits list: the filter and its label. */
data class HabitsFilter(val type: FilterType, val label: StringResource)
