/*
 * Converts Habit to and from kotlinx.serialization formats as a structure of 19 elements, every
 * one of them optional. The descriptor assigns indices 0 to 18 in declaration order.
 * childSerializers, the when branches in deserialize, the encode calls in serialize and slot 15 of
 * Habit._childSerialGetters all address elements by those indices, so adding or reordering a field
 * means updating each of them. Decoding starts every local from the same default that the Habit
 * constructor uses and overwrites only the elements present in the input. Encoding skips a field
 * equal to its default unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the serializer plugin's own internals

package app.habit3

import serializers.UuidSerializer
import serializers.NullableUuidSerializer
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object HabitSerializer : GeneratedSerializer<Habit> {
    /**
     * Each true flag marks its element optional, so input without it is accepted. The count of 19
     * must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.habit.Habit", this, 19).also {
        it.addElement("id", true)
        it.addElement("parentId", true)
        it.addElement("category", true)
        it.addElement("icon", true)
        it.addElement("title", true)
        it.addElement("specification", true)
        it.addElement("schedule", true)
        it.addElement("finishDate", true)
        it.addElement("maxCount", true)
        it.addElement("startDate", true)
        it.addElement("lastShowDate", true)
        it.addElement("delete", true)
        it.addElement("createDate", true)
        it.addElement("updateDate", true)
        it.addElement("isNotifications", true)
        it.addElement("notificationsTime", true)
        it.addElement("synced", true)
        it.addElement("adaptationProgress", true)
        it.addElement("isImportance", true)
    }

    /**
     * Returns one serializer per element in index order. The nullable wrappers mark elements that
     * may hold null, and index 15 reuses the lazily built list serializer held by Habit.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            UuidSerializer,
            NullableUuidSerializer.nullable,
            Category.serializer().nullable,
            Icon.serializer().nullable,
            String.serializer(),
            String.serializer(),
            ScheduleSerializer,
            ScheduleEndSerializer,
            Int.serializer(),
            String.serializer().nullable,
            String.serializer(),
            Boolean.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Boolean.serializer(),
            Habit._childSerialGetters[15]!!.value.nullable,
            Boolean.serializer(),
            Int.serializer(),
            Boolean.serializer(),
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * No missing-field check runs after the loop, so any subset of elements, including none at
     * all, yields a Habit built from these defaults.
     */
    override fun deserialize(decoder: Decoder): Habit {
        val dec = decoder.beginStructure(descriptor)
        // When id is absent the result gets a fresh random UUID, matching the constructor default,
        // so two decodes of input without an id give different ids.
        var id: UUID = UUID.randomUUID()
        var parentId: UUID? = null
        var category: Category? = null
        var icon: Icon? = null
        var title: String = ""
        var specification: String = ""
        // Non-primitive defaults are new instances. When their element appears, they are passed as
        // the previous value to the element's serializer.
        var schedule: Schedule = Schedule()
        var finishDate: ScheduleEnd = ScheduleEnd()
        var maxCount: Int = 1
        var startDate: String? = null
        var lastShowDate: String = ""
        var delete: Boolean = false
        var createDate: String = ""
        var updateDate: String? = ""
        var isNotifications: Boolean = false
        var notificationsTime: List<String>? = emptyList()
        var synced: Boolean = false
        var adaptationProgress = 0
        var isImportance: Boolean = false
        var index = 0

        // The decoder reports element indices in whatever order the input holds them, so the loop
        // dispatches on each index until DECODE_DONE. An index outside 0 to 18 throws
        // UnknownFieldException.
        mainLoop@while (true) {
            val i = dec.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> {
                    id = dec.decodeSerializableElement(descriptor, 0, UuidSerializer, id)
                    index = index or (1 shl 0)
                }
                1 -> {
                    parentId = dec.decodeNullableSerializableElement(descriptor, 1, NullableUuidSerializer, parentId)
                    index = index or (1 shl 1)
                }
                2 -> {
                    category = dec.decodeNullableSerializableElement(descriptor, 2, Category.serializer(), category)
                    index = index or (1 shl 2)
                }
                3 -> {
                    icon = dec.decodeNullableSerializableElement(descriptor, 3, Icon.serializer(), icon)
                    index = index or (1 shl 3)
                }
                4 -> {
                    // Read as a non-null string, unlike startDate and updateDate, which go through
                    // the nullable path.
                    title = dec.decodeStringElement(descriptor, 4)
                    index = index or (1 shl 4)
                }
                5 -> {
                    specification = dec.decodeStringElement(descriptor, 5)
                    index = index or (1 shl 5)
                }
                6 -> {
                    schedule = dec.decodeSerializableElement(descriptor, 6, ScheduleSerializer, schedule)
                    index = index or (1 shl 6)
                }
                7 -> {
                    finishDate = dec.decodeSerializableElement(descriptor, 7, ScheduleEndSerializer, finishDate)
                    index = index or (1 shl 7)
                }
                8 -> {
                    maxCount = dec.decodeIntElement(descriptor, 8)
                    index = index or (1 shl 8)
                }
                9 -> {
                    startDate = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), startDate)
                    index = index or (1 shl 9)
                }
                10 -> {
                    lastShowDate = dec.decodeStringElement(descriptor, 10)
                    index = index or (1 shl 10)
                }
                11 -> {
                    delete = dec.decodeBooleanElement(descriptor, 11)
                    index = index or (1 shl 11)
                }
                12 -> {
                    createDate = dec.decodeStringElement(descriptor, 12)
                    index = index or (1 shl 12)
                }
                13 -> {
                    // An explicit null replaces the empty-string default, so a decoded updateDate
                    // can be null even though the constructor default is "".
                    updateDate = dec.decodeNullableSerializableElement(descriptor, 13, String.serializer(), updateDate)
                    index = index or (1 shl 13)
                }
                14 -> {
                    isNotifications = dec.decodeBooleanElement(descriptor, 14)
                    index = index or (1 shl 14)
                }
                15 -> {
                    // Uses the list serializer from slot 15 of Habit._childSerialGetters; the !!
                    // depends on that slot being non-null.
                    notificationsTime = dec.decodeNullableSerializableElement(descriptor, 15, Habit._childSerialGetters[15]!!.value, notificationsTime)
                    index = index or (1 shl 15)
                }
                16 -> {
                    synced = dec.decodeBooleanElement(descriptor, 16)
                    index = index or (1 shl 16)
                }
                17 -> {
                    adaptationProgress = dec.decodeIntElement(descriptor, 17)
                    index = index or (1 shl 17)
                }
                18 -> {
                    isImportance = dec.decodeBooleanElement(descriptor, 18)
                    index = index or (1 shl 18)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)

        // Every field is passed explicitly, so the constructor defaults are never used here.
        // Changing a default in Habit also requires changing the matching initial value above, or
        // decoded and constructed habits will disagree.
        return Habit(
            id = id,
            parentId = parentId,
            category = category,
            icon = icon,
            title = title,
            specification = specification,
            schedule = schedule,
            finishDate = finishDate,
            maxCount = maxCount,
            startDate = startDate,
            lastShowDate = lastShowDate,
            delete = delete,
            createDate = createDate,
            updateDate = updateDate,
            isNotifications = isNotifications,
            notificationsTime = notificationsTime,
            synced = synced,
            adaptationProgress = adaptationProgress,
            isImportance = isImportance,
        )
    }

    /**
     * Writes elements in index order. Each element after id is written when the encoder requests
     * defaults or when its value differs from the Habit constructor default; otherwise it is
     * omitted, and decoding restores that default.
     */
    override fun serialize(encoder: Encoder, value: Habit) {
        val enc = encoder.beginStructure(descriptor)
        // The default id is a random UUID, so it is compared against a freshly generated one
        if (!enc.shouldEncodeElementDefault(descriptor, 0)) {
            if (value.id != UUID.randomUUID()) {
                enc.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
            }
        } else {
            enc.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        }
        // Example: with defaults off, a null parentId omits the element entirely instead of
        // writing an explicit null.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.parentId != null) {
            enc.encodeNullableSerializableElement(descriptor, 1, NullableUuidSerializer, value.parentId)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.category != null) {
            enc.encodeNullableSerializableElement(descriptor, 2, Category.serializer(), value.category)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.icon != null) {
            enc.encodeNullableSerializableElement(descriptor, 3, Icon.serializer(), value.icon)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 4) ||
            value.title != "") {
            enc.encodeStringElement(descriptor, 4, value.title)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 5) ||
            value.specification != "") {
            enc.encodeStringElement(descriptor, 5, value.specification)
        }
        // Compared with == against a new Schedule(), so whether the element is omitted depends on
        // how Schedule defines equality; the same holds for ScheduleEnd below.
        if (enc.shouldEncodeElementDefault(descriptor, 6) ||
            value.schedule != Schedule()) {
            enc.encodeSerializableElement(descriptor, 6, ScheduleSerializer, value.schedule)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 7) ||
            value.finishDate != ScheduleEnd()) {
            enc.encodeSerializableElement(descriptor, 7, ScheduleEndSerializer, value.finishDate)
        }
        // maxCount defaults to 1, so a value of 0 or 2 is written but 1 is dropped.
        if (enc.shouldEncodeElementDefault(descriptor, 8) ||
            value.maxCount != 1) {
            enc.encodeIntElement(descriptor, 8, value.maxCount)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 9) || value.startDate != null) {
            enc.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.startDate)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 10) ||
            value.lastShowDate != "") {
            enc.encodeStringElement(descriptor, 10, value.lastShowDate)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 11) ||
            value.delete != false) {
            enc.encodeBooleanElement(descriptor, 11, value.delete)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 12) ||
            value.createDate != "") {
            enc.encodeStringElement(descriptor, 12, value.createDate)
        }
        // The default here is the empty string, not null. A null updateDate therefore differs from
        // it and is written as an explicit null, while "" is omitted.
        if (enc.shouldEncodeElementDefault(descriptor, 13) ||
            value.updateDate != "") {
            enc.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.updateDate)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 14) ||
            value.isNotifications != false) {
            enc.encodeBooleanElement(descriptor, 14, value.isNotifications)
        }
        // A null list is likewise unequal to emptyList() and is written as null. An empty list is
        // omitted, and a non-empty list is written through the list serializer.
        if (enc.shouldEncodeElementDefault(descriptor, 15) ||
            value.notificationsTime != emptyList<String>()) {
            enc.encodeNullableSerializableElement(descriptor, 15, Habit._childSerialGetters[15]!!.value, value.notificationsTime)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 16) ||
            value.synced != false) {
            enc.encodeBooleanElement(descriptor, 16, value.synced)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 17) ||
            value.adaptationProgress != 0) {
            enc.encodeIntElement(descriptor, 17, value.adaptationProgress)
        }
        // isImportance defaults to false, so it is written only when true, unless the encoder
        // requests defaults.
        if (enc.shouldEncodeElementDefault(descriptor, 18) ||
            value.isImportance) {
            enc.encodeBooleanElement(descriptor, 18, value.isImportance)
        }
        enc.endStructure(descriptor)
    }
}
