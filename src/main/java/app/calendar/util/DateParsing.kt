package app.calendar.util

import kotlinx.datetime.LocalDate

/** Parses an ISO date (yyyy-MM-dd); an empty or malformed text gives today. */
fun parseIsoDateOrToday(text: String): LocalDate = runCatching { LocalDate.parse(text) }.getOrElse { today() }
