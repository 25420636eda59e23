package app.statistics

import app.date.DateRange

/**
 * Action that asks for statistics to be shown for the given date range.
 */
data class ChangeSelectedDate(val date: DateRange) : StatisticsAction
