/*
 * Converts TemplatesResponse to and from kotlinx.serialization formats, with the success flag and
 * the template list both required. The list serializer is not built here but taken from
 * TemplatesResponse.lazySerializers, whose slot 1 lazily creates a ListSerializer over
 * TemplateSerializer on first use. deserialize marks each element read in a bitmask and throws if
 * either is missing; serialize always writes both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the serializer plugin's own internals
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.habit3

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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [TemplatesResponse]. Both elements are required.
 */
object TemplatesResponseSerializer: GeneratedSerializer<TemplatesResponse> {
    /**
     * Index 0 is success and index 1 is data; lazySerializers is laid out by the same indices.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.habit.TemplatesResponse", TemplatesResponseSerializer, 2).apply {
        addElement("success", false)
        addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val r_s = TemplatesResponse.lazySerializers
        // Slot 0 of lazySerializers is null, so only slot 1 may be dereferenced with !!; success
        // uses the built-in Boolean serializer.
        return arrayOf(Boolean.serializer(), (r_s[1]!!.value as KSerializer<*>))
    }

    override fun deserialize(decoder: Decoder): TemplatesResponse {
        val r_s = TemplatesResponse.lazySerializers
        val descriptor: SerialDescriptor = descriptor
        var r_composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var r_b0: Int = 0
        var r_success: Boolean? = null
        var r_data: List<app.habit3.Template>? = null
        loop@ while (true) {
            when(val index: Int = r_composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { r_b0 = r_b0.or(0x1)
                    r_success = r_composite.decodeBooleanElement(descriptor, index)
                }
                1 -> { r_b0 = r_b0.or(0x2)
                    // index is always 1 on this branch, so r_s[index] picks the list serializer;
                    // the cast to a Template list serializer relies on what that slot holds.
                    r_data = r_composite.decodeSerializableElement(descriptor, index, (r_s[index]!!.value as KSerializer<*>) as KSerializer<List<app.habit3.Template>>, r_data)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: a payload holding only success leaves r_b0 at 0x1, so the check below throws
        // with data reported as missing.
        r_composite.endStructure(descriptor)
        // Both elements must have been read.
        if (0x3 != (r_b0 and 0x3)) throwMissingFieldException(r_b0, 0x3, descriptor)
        return TemplatesResponse(success = r_success!!, data = r_data!!)
    }

    override fun serialize(encoder: Encoder, value: TemplatesResponse) {
        val r_s = TemplatesResponse.lazySerializers
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value!!.success!!)
        // Reading .value here creates the lazy list serializer on the first write if nothing has
        // used it yet.
        composite.encodeSerializableElement(descriptor, 1, (r_s[1]!!.value as KSerializer<*>) as kotlinx.serialization.KSerializer<List<app.habit3.Template>>, value!!.data!!)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
