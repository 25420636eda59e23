package app.habit.model

import kotlinx.serialization.Serializable
import serializers.NullableUuidSerializer
import serializers.UuidSerializer
import java.util.UUID

/** Entity of the Statistics table: a habit's progress on one day (createDate). */
@Serializable
data class HabitEntry(
    @Serializable(with = UuidSerializer::class)
    val id: UUID,
    @Serializable(with = NullableUuidSerializer::class)
    val habitId: UUID?,
    val count: Int,
    val maxCount: Int,
    val createDate: String,
    val updateDate: String?,
    val undoneByHand: Boolean = false,
    val synced: Boolean = false,
    val stepIndex: Int = 0,
)
