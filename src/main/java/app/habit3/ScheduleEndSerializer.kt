/*
 * Converts ScheduleEnd to and from any kotlinx.serialization format, matching its three elements
 * id, date and type by descriptor index. Reading loops over the indices the decoder reports,
 * records each one seen in a bitmask, then builds the object and uses the class default for every
 * element not seen. Writing emits each element unless the format skips defaults and the value
 * equals its default. childSerializers must list the element serializers in the same order as the
 * descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the serializer plugin's own internals
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.habit3

import serializers.UuidSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
 * Serializer for [ScheduleEnd]. Every element is optional; an element missing from the input takes the class default.
 */
object ScheduleEndSerializer: GeneratedSerializer<ScheduleEnd> {
    /**
     * Element order here fixes the indices 0 to 2 used by every method below; true marks each
     * element optional, so absent input is not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.habit.ScheduleEnd", ScheduleEndSerializer, 3).apply {
        addElement("id", true)
        addElement("date", true)
        addElement("type", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(UuidSerializer, String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): ScheduleEnd {
        val descriptor: SerialDescriptor = descriptor
        var r_composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var r_b0: Int = 0
        var r_id: java.util.UUID? = null
        var r_date: String? = null
        var r_type: String? = null
        // Elements may arrive in any order; a repeated element overwrites the earlier value, and
        // an index past 2 throws UnknownFieldException.
        loop@ while (true) {
            when(val index: Int = r_composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { r_b0 = r_b0.or(0x1)
                    r_id = r_composite.decodeSerializableElement(descriptor, index, UuidSerializer, r_id)
                }
                1 -> { r_b0 = r_b0.or(0x2)
                    r_date = r_composite.decodeStringElement(descriptor, index)
                }
                2 -> { r_b0 = r_b0.or(0x4)
                    r_type = r_composite.decodeStringElement(descriptor, index)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input holding only type "weekly" leaves r_b0 at 0x4, so the result gets a fresh
        // random id, an empty date and type weekly.
        r_composite.endStructure(descriptor)
        // Bits of r_b0 mark the elements that were read; the others take their defaults.
        return ScheduleEnd(id = if ((r_b0 and 0x1) == 0) UUID.randomUUID() else r_id!!, date = if ((r_b0 and 0x2) == 0) "" else r_date!!, type = if ((r_b0 and 0x4) == 0) "none" else r_type!!)
    }

    override fun serialize(encoder: Encoder, value: ScheduleEnd) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        if (composite.shouldEncodeElementDefault(descriptor, 0).or(value.id != java.util.UUID.randomUUID())) composite.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        // date and type are written only when the format encodes defaults or the value differs
        // from "" and "none" respectively; omitted ones come back as those defaults on reading.
        if (composite.shouldEncodeElementDefault(descriptor, 1).or(value.date != "")) composite.encodeStringElement(descriptor, 1, value.date)
        if (composite.shouldEncodeElementDefault(descriptor, 2).or(value.type != "none")) composite.encodeStringElement(descriptor, 2, value.type)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
