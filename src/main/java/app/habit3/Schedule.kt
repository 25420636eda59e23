/*
 * Immutable schedule record defaulting to a random id, type everyDay and today's date;
 * withUpdateDate copies it, changing only that date.
 */
package app.habit3

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable(with = ScheduleSerializer::class)
data class Schedule (
    val id: UUID = UUID.randomUUID(),
    val currentType: String = "everyDay",
    val customType: String? = "",
    val days: String? = "",
    val updateDate: String = app.calendar.util.today().toString(),
) {
    fun withUpdateDate(updateDate:String) = copy(updateDate = updateDate)

}
