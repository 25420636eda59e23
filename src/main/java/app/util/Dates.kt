package app.util

import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/** Today's date in the device's time zone. */
fun today(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

/** An ISO date such as "2024-05-31". */
fun parseDate(date: String): LocalDate = LocalDate.parse(date)

/** The id written in text, or null when the text is no UUID. */
fun parseUuid(text: String): UUID? = try {
    UUID.fromString(text)
} catch (e: IllegalArgumentException) {
    null
}

/** True for a plausible e-mail address (Android's own pattern). */
fun isValidEmail(email: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
