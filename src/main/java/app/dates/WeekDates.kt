package app.dates

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.plus

/** The seven days (ISO text) of the Monday-to-Sunday week that holds [date]. */
fun weekDates(date: LocalDate): List<String> {
    val monday = date.plus(DatePeriod(days = 1 - date.dayOfWeek.isoDayNumber))
    return List(7) { monday.plus(DatePeriod(days = it)).toString() }
}
