package time

import kotlin.time.Duration.Companion.milliseconds

/** Formats a time span given in milliseconds the way kotlin.time.Duration prints it (e.g. "9s"). */
object TimeUtils {
    @JvmStatic
    fun format(millis: Long): String = millis.milliseconds.toString()
}
