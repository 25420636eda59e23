package app.dates

import app.habit.db2.JsonProvider
import app.habit3.ScheduleEnd

/** Room type converter for the finishDate column: a ScheduleEnd stored as JSON text. */
object DateConverter {
    fun toTimestamp(end: ScheduleEnd): String = JsonProvider.json.encodeToString(ScheduleEnd.serializer(), end)

    fun fromString(value: String): ScheduleEnd = JsonProvider.json.decodeFromString(ScheduleEnd.serializer(), value)
}
