/*
 * Holds one habit record for sync, encoded and decoded by kotlinx.serialization. The id, parent,
 * category and icon fields go through custom UUID serializers, and schedule goes through
 * ScheduleSerializer.
 */
package app.habit3

import serializers.NullableUuidSerializer
import serializers.UuidSerializer
import app.habit.model.HabitEntry
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Every property except statistics has a default, and decoding fills any absent key with it. A
 * payload without an id gets a fresh random UUID, so decoding the same payload twice yields two
 * different ids.
 */
@Serializable
data class HabitSyncData(
    @Serializable(with = UuidSerializer::class)
    val id: UUID = UUID.randomUUID(),
    @Serializable(with = NullableUuidSerializer::class)
    val parentId: UUID? = null,
    @Serializable(with = NullableUuidSerializer::class)
    val categoryId: UUID? = null,
    @Serializable(with = NullableUuidSerializer::class)
    val iconId: UUID? = null,
    val title: String = "",
    val specification: String? = "",
    @Serializable(with = ScheduleSerializer::class)
    val schedule: Schedule = Schedule(),
    val finishDate: ScheduleEnd? = ScheduleEnd(),
    val maxCount: Int = 1,
    val startDate: String? = null,
    val lastShowDate: String? = null,
    val delete: Boolean = false,
    val createDate: String = "",
    val updateDate: String? = "",
    val isNotifications: Boolean = false,
    val notificationsTime: List<String>? = listOf(),
    // The only element that must be present when decoding.
    val statistics: List<HabitEntry>,
    val isImportance: Boolean = false,
    val deletedIdStats: List<String> = listOf(),
)
