/*
 * Carries the date the statistics screen should select next.
 */
package app.statistics

import kotlinx.datetime.LocalDate

data class ChangeSelectedDate(val date: LocalDate) : StatisticsAction
