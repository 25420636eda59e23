/*
 * Holds one habit record in which every field has a default, so any subset of fields can be
 * supplied; HabitSerializer reads and writes it field by field.
 */
package app.habit3

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = HabitSerializer::class)
data class Habit (
    val id: UUID = UUID.randomUUID(),
    val parentId: UUID? = null,
    val category: Category? = null,
    val icon: Icon? = null,
    val title: String = "",
    val specification: String = "",
    val schedule: Schedule = Schedule(),
    val finishDate: ScheduleEnd = ScheduleEnd(),
    val maxCount: Int = 1,
    val startDate: String? = null,
    val lastShowDate: String = "",
    val delete: Boolean = false,
    val createDate: String = "",
    val updateDate: String? = "",
    val isNotifications: Boolean = false,
    val notificationsTime: List<String>? = emptyList(),
    val synced: Boolean = false,
    val adaptationProgress: Int = 0,
    val isImportance: Boolean = false,
) {
    /**
     * Only slot 15, which is notificationsTime, holds a serializer. HabitSerializer reads it from
     * here, so the slot must stay aligned with that element's index. PUBLICATION mode lets racing
     * threads each build a serializer, but only one value is published.
     */
    companion object {
        // Lazily created serializers of the elements that need one, by element index
        @JvmField
        val _childSerialGetters: Array<Lazy<KSerializer<List<String>>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null, null
        )
    }
}
