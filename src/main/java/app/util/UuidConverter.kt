package app.util

import java.util.UUID
import kotlinx.serialization.json.Json

/** Column conversions for the Room queries: ids are stored as UUID text, reminder times as a JSON list. */
object UuidConverter {
    fun fromUuid(uuid: UUID?): String? = uuid?.toString()

    fun toUuid(value: String?): UUID? = value?.let { UUID.fromString(it) }

    fun toTimes(value: String): List<String> = Json.decodeFromString(value)
}
