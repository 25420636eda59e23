/*
 * Encodes and decodes SuccessResponse with two nullable, optional elements. Null is treated as the
 * default: it is written only when the encoder asks for defaults, and a missing element simply
 * stays null on decode, so no field is required.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the serializer plugin's own internals

package model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SuccessResponseSerializer : KSerializer<SuccessResponse> {

    override val descriptor = buildClassSerialDescriptor("com.sybelix.model.SuccessResponse") {
        element("success", Boolean.serializer().descriptor.nullable, isOptional = true)
        element("message", String.serializer().descriptor.nullable, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: SuccessResponse) {
        encoder.beginStructure(descriptor).run {
            if (shouldEncodeElementDefault(descriptor, 0) || value.success != null) {
                // The nullable variant is used so that a null value can still be written when
                // defaults are requested.
                encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.success)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.message != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): SuccessResponse = decoder.beginStructure(descriptor).run {
        var success: Boolean? = null
        var message: String? = null

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // A null in the input and an absent element both leave null here.
                0 -> success = decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), success)
                1 -> message = decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
                else -> throw UnknownFieldException(index)
            }
        }
        endStructure(descriptor)

        // No missing-field check is needed, since both constructor parameters accept null.
        SuccessResponse(success, message)
    }
}
