package app.util

import app.habit.db2.JsonProvider
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import java.util.UUID

/** Room type converter: UUID columns as their text form, the notification times as a JSON list. */
object UuidConverter {
    fun uuidToString(uuid: UUID?): String? = uuid?.toString()

    fun toUuid(text: String?): UUID? = text?.let { UUID.fromString(it) }

    fun listToString(list: List<String>): String =
        JsonProvider.json.encodeToString(ListSerializer(String.serializer()), list)

    fun stringToList(raw: String): List<String> =
        JsonProvider.json.decodeFromString(ListSerializer(String.serializer()), raw)
}
