/*
 * A HabitAction carrying a progress value with its limit, the habit's id and schedule, a nullable
 * stat id and an optional date.
 */
package app.habit2

import app.habit3.Schedule
import kotlinx.datetime.LocalDate
import java.util.UUID

data class OnChangeProgress(
    val progress : Int,
    val limit : Int,
    val statId : UUID?,
    val habitId : UUID,
    val schedule: Schedule,
    val date : LocalDate? = null
) : HabitAction
