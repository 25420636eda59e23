/*
 * Converts DeletedHabitsResponse to and from any kotlinx.serialization format as a two-element
 * structure, with success at index 0 and data at index 1. The descriptor fixes the element names
 * and their order, childSerializers lists one serializer per index in that same order, and
 * deserialize and serialize address elements by those indices, so all three must change together.
 * Decoding records each element it sees in a bitmask and rejects input that lacks either one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the serializer plugin's own internals

package app.habit3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DeletedHabitsResponseSerializer : GeneratedSerializer<DeletedHabitsResponse> {
    /**
     * The false flags mark both elements as required, and the count of 2 must match the number of
     * addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.habit.DeletedHabitsResponse", this, 2).also {
        it.addElement("success", false)
        it.addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            DeleteHabitsResponseData.serializer()
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): DeletedHabitsResponse {
        val dec = decoder.beginStructure(descriptor)
        var success: Boolean? = null
        var data: DeleteHabitsResponseData? = null
        // Bitmask of decoded elements: bit 0 is set for success and bit 1 for data.
        var index = 0

        mainLoop@while (true) {
            val i = dec.decodeElementIndex(descriptor)
            when (i) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> {
                    success = dec.decodeBooleanElement(descriptor, 0)
                    index = index or (1 shl 0)
                }
                1 -> {
                    // The earlier value is passed in so that a repeated data element is given the
                    // first result; on the first occurrence that value is null.
                    data = dec.decodeSerializableElement(descriptor, 1, DeleteHabitsResponseData.serializer(), data)
                    index = index or (1 shl 1)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)

        // Both elements are required
        if (index != 0b11) {
            // Example: input holding only success leaves index at 0b01, so this throws for the
            // data field. Passing this check is what keeps the !! below from failing.
            throwMissingFieldException(index, 0b11, descriptor)
        }

        return DeletedHabitsResponse(
            success!!,
            data!!
        )
    }

    /**
     * Both elements are always written, in index order, because neither one has a default.
     */
    override fun serialize(encoder: Encoder, value: DeletedHabitsResponse) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeBooleanElement(descriptor, 0, value.success)
        enc.encodeSerializableElement(descriptor, 1, DeleteHabitsResponseData.serializer(), value.data)
        enc.endStructure(descriptor)
    }
}
