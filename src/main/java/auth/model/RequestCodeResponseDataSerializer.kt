/*
 * Encodes and decodes RequestCodeResponseData as four elements: message (index 0, string),
 * maxDeadline (1, Long), deadline (2, Long) and type (3, string). The descriptor,
 * childSerializers, deserialize and serialize share these indices and must stay aligned. Decoding
 * sets bits 1, 2, 4 and 8 as elements arrive and passes the mask to the data class's mask
 * constructor. That constructor requires message and type and substitutes 0 for an absent
 * deadline. Encoding always writes both strings but may omit a zero deadline.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE")

package auth.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RequestCodeResponseDataSerializer : GeneratedSerializer<RequestCodeResponseData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.auth.RequestCodeResponseData", this, 4).apply {
        addElement("message", false)
        // true marks maxDeadline and deadline as optional, matching their 0 defaults in the data
        // class.
        addElement("maxDeadline", true)
        addElement("deadline", true)
        addElement("type", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        LongSerializer,
        LongSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): RequestCodeResponseData = decoder.beginStructure(descriptor).run {
        var index = 0
        var messageField: String? = null
        // The deadlines start at 0, so an absent key already holds the default; the constructor
        // still checks bits 2 and 4 rather than these values.
        var maxDeadlineField = 0L
        var deadlineField = 0L
        var typeField: String? = null
        var continueDecoding = true

        while(continueDecoding) {
            when(val elementIndex = decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = false
                0 -> {
                    messageField = decodeStringElement(descriptor, 0)
                    index = index or 1
                }
                1 -> {
                    maxDeadlineField = decodeLongElement(descriptor, 1)
                    index = index or 2
                }
                2 -> {
                    deadlineField = decodeLongElement(descriptor, 2)
                    index = index or 4
                }
                3 -> {
                    typeField = decodeStringElement(descriptor, 3)
                    index = index or 8
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        endStructure(descriptor)

        // Example: input with message, deadline and type gives mask 1 or 4 or 8 = 13; 13 and 9 is
        // 9, so construction passes, and maxDeadline becomes 0.
        RequestCodeResponseData(
            index,
            messageField,
            maxDeadlineField,
            deadlineField,
            typeField
        )
    }

    override fun serialize(encoder: Encoder, value: RequestCodeResponseData) = encoder.beginStructure(descriptor).run {
        encodeStringElement(descriptor, 0, value.message)

        // A 0 maxDeadline is left out unless shouldEncodeElementDefault is true. Decoding restores 0, so the
        // value survives the round trip.
        value.maxDeadline.also { if(shouldEncodeElementDefault(descriptor, 1) || it != 0L) encodeLongElement(descriptor, 1, it) }

        // Example: a deadline of 0, with a format that does not encode defaults, writes nothing
        // here and decodes back as 0; a deadline of 30 is always written.
        value.deadline.also { if(shouldEncodeElementDefault(descriptor, 2) || it != 0L) encodeLongElement(descriptor, 2, it) }

        encodeStringElement(descriptor, 3, value.type)
        endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
