package app.habit3

import kotlinx.serialization.Serializable
import serializers.NullableUuidSerializer
import serializers.UuidSerializer
import java.util.UUID

/** Entity of the NotificationTime table: one reminder time of a habit. */
@Serializable
data class NotificationTime(
    @Serializable(with = UuidSerializer::class)
    val id: UUID = UUID.randomUUID(),
    val time: String,
    val enabled: Boolean = true,
    val createDate: String = "",
    val updateDate: String? = null,
    @Serializable(with = NullableUuidSerializer::class)
    val habitId: UUID? = null,
)
