package app.habit2

import B7.y_2
import java.util.UUID

/**
 * Ties one habit id to one date, with a show flag.
 */
data class FutureHabit(
    val habitId : UUID,
    val date : y_2,
    val show : Boolean
)
