package app.habit2

import app.habit3.Schedule
import B7.y_2
import java.util.UUID

/**
 * statId may be null, and date is optional, defaulting to null when omitted.
 */
data class OnChangeProgress(
    val progress : Int,
    val limit : Int,
    val statId : UUID?,
    val habitId : UUID,
    val schedule: Schedule,
    val date : y_2? = null
) : HabitAction
