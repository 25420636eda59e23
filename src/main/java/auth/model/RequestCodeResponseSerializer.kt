/*
 * Serializes RequestCodeResponse, whose three elements are all optional: success (nullable
 * Boolean), data (nullable RequestCodeResponseData) and message (string). Decoding fills locals
 * and a bit mask, and the response's mask constructor gives each element without a bit its
 * default: null, null or an empty string. Nested data goes through
 * RequestCodeResponseDataSerializer in both directions, so its required-field rules apply whenever
 * data is present and not null. Encoding skips any element equal to its default unless the format
 * requests defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE")

package auth.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RequestCodeResponseSerializer : GeneratedSerializer<RequestCodeResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.auth.RequestCodeResponse", this, 3).apply {
        addElement("success", true)
        addElement("data", true)
        addElement("message", true)
    }

    /**
     * The order matches the descriptor indices, and the two nullable wrappers let success and data
     * be written or read as an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer.nullable,
        RequestCodeResponseDataSerializer.nullable,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): RequestCodeResponse = decoder.beginStructure(descriptor).run {
        var index = 0
        var successField: Boolean? = null
        var dataField: RequestCodeResponseData? = null
        var messageField: String? = null
        var continueDecoding = true

        while(continueDecoding) {
            when(val elementIndex = decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = false
                0 -> {
                    // The current value is passed in as the previous value. An explicit null in
                    // the input sets the bit but leaves success null.
                    successField = decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, successField)
                    index = index or 1
                }
                1 -> {
                    dataField = decodeNullableSerializableElement(descriptor, 1, RequestCodeResponseDataSerializer, dataField)
                    index = index or 2
                }
                2 -> {
                    // message is read as a plain string, so unlike success and data it has no null
                    // branch; only its absence maps to the empty default.
                    messageField = decodeStringElement(descriptor, 2)
                    index = index or 4
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        endStructure(descriptor)

        RequestCodeResponse(
            index,
            successField,
            dataField,
            messageField
        )
    }

    override fun serialize(encoder: Encoder, value: RequestCodeResponse) = encoder.beginStructure(descriptor).run {
        // A null success is skipped unless shouldEncodeElementDefault is true. Decoding then restores the same
        // null default.
        value.success.also { if(shouldEncodeElementDefault(descriptor, 0) || it != null) encodeNullableSerializableElement(descriptor, 0, BooleanSerializer, it) }

        value.data.also { if(shouldEncodeElementDefault(descriptor, 1) || it != null) encodeNullableSerializableElement(descriptor, 1, RequestCodeResponseDataSerializer, it) }

        // Example: an empty message, with defaults not encoded, is omitted and decoded back as "";
        // a message of "sent" is always written.
        value.message.also { if(shouldEncodeElementDefault(descriptor, 2) || it != "") encodeStringElement(descriptor, 2, it) }

        endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
