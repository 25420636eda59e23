package app.dates

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/** The local date and time now, as a statistic's updateDate is written. */
fun currentTime(): LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

/** An instant as the local date and time it falls on (ISO text). */
fun formatInstant(instant: Instant): String = instant.toLocalDateTime(TimeZone.currentSystemDefault()).toString()

/** The seven ISO dates, Monday to Sunday, of the week that holds [date]. */
fun weekDates(date: LocalDate?): ArrayList<String> {
    val monday = date!!.minus(date.dayOfWeek.isoDayNumber - 1, DateTimeUnit.DAY)
    return ArrayList((0 until 7).map { monday.plus(it, DateTimeUnit.DAY).toString() })
}
