/*
 * Immutable schedule-end record defaulting to a random id, an empty date and type none.
 */
package app.habit3

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable(with = ScheduleEndSerializer::class)
data class ScheduleEnd (
    val id: UUID = UUID.randomUUID(),
    val date: String = "",
    val type: String = "none"
)
