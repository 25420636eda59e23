/*
 * Converts Schedule to and from kotlinx.serialization formats, matching its five elements by
 * descriptor index. deserialize collects whatever elements the input holds, marks each in a
 * bitmask, and builds a Schedule with class defaults for the rest, taking the date from today()
 * for a missing updateDate. serialize writes each element unless the format skips defaults and the
 * value equals its default. customType and days are nullable strings whose default is an empty
 * string, so an explicit null and an absent key stay distinct.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the serializer plugin's own internals
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.habit3

import serializers.UuidSerializer
import app.calendar.util.today
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.UUID

/**
 * Serializer for [Schedule]. Every element is optional; an element missing from the input takes the class default.
 */
object ScheduleSerializer: GeneratedSerializer<Schedule> {
    /**
     * Element positions 0 to 4 here must line up with childSerializers and with the index branches
     * in deserialize and serialize; all five are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.habit.Schedule", ScheduleSerializer, 5).apply {
        addElement("id", true)
        addElement("currentType", true)
        addElement("customType", true)
        addElement("days", true)
        addElement("updateDate", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // customType and days use nullable String serializers because they can hold null; the
        // other three are non-null.
        return arrayOf(UuidSerializer, String.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer())
    }

    override fun deserialize(decoder: Decoder): Schedule {
        val descriptor: SerialDescriptor = descriptor
        var r_composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var r_b0: Int = 0
        var r_id: java.util.UUID? = null
        var r_currentType: String? = null
        var r_customType: String? = null
        var r_days: String? = null
        var r_updateDate: String? = null
        loop@ while (true) {
            when(val index: Int = r_composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { r_b0 = r_b0.or(0x1)
                    r_id = r_composite.decodeSerializableElement(descriptor, index, UuidSerializer, r_id)
                }
                1 -> { r_b0 = r_b0.or(0x2)
                    r_currentType = r_composite.decodeStringElement(descriptor, index)
                }
                2 -> { r_b0 = r_b0.or(0x4)
                    // An explicit null in the input is stored and its bit is still set, so the
                    // result holds null rather than the empty default.
                    r_customType = r_composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), r_customType)
                }
                3 -> { r_b0 = r_b0.or(0x8)
                    r_days = r_composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), r_days)
                }
                4 -> { r_b0 = r_b0.or(0x10)
                    r_updateDate = r_composite.decodeStringElement(descriptor, index)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input with only customType set to null sets just 0x4, giving customType null,
        // days "", currentType everyDay and updateDate from today(); with no customType key at all
        // it becomes "" instead.
        r_composite.endStructure(descriptor)
        // Bits of r_b0 mark the elements that were read; the others take their defaults.
        return Schedule(id = if ((r_b0 and 0x1) == 0) UUID.randomUUID() else r_id!!, currentType = if ((r_b0 and 0x2) == 0) "everyDay" else r_currentType!!, customType = if ((r_b0 and 0x4) == 0) "" else r_customType, days = if ((r_b0 and 0x8) == 0) "" else r_days, updateDate = if ((r_b0 and 0x10) == 0) today().toString() else r_updateDate!!)
    }

    override fun serialize(encoder: Encoder, value: Schedule) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        if (composite.shouldEncodeElementDefault(descriptor, 0).or(value.id != java.util.UUID.randomUUID())) composite.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        if (composite.shouldEncodeElementDefault(descriptor, 1).or(value.currentType != "everyDay")) composite.encodeStringElement(descriptor, 1, value.currentType)
        // A null customType differs from "" and so is always written, keeping an explicit null
        // distinct from the default across a round trip.
        if (composite.shouldEncodeElementDefault(descriptor, 2).or(value.customType != "")) composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.customType)
        if (composite.shouldEncodeElementDefault(descriptor, 3).or(value.days != "")) composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.days)
        // updateDate is compared against today() at the moment of writing, so when defaults are
        // skipped the same value may be written on one day and omitted on another.
        if (composite.shouldEncodeElementDefault(descriptor, 4).or(value.updateDate != today().toString())) composite.encodeStringElement(descriptor, 4, value.updateDate)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
