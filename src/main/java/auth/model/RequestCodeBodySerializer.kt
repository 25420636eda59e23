/*
 * Reads and writes RequestCodeBody as three required string elements in any kotlinx.serialization
 * format: phone at index 0, email at 1 and codeDevice at 2. The descriptor defines those indices,
 * and childSerializers, the when branches in deserialize and the encode calls in serialize must
 * use the same ones. Decoding records each element in a bit mask (1, 2, 4) and passes it with the
 * nullable values to RequestCodeBody's mask-taking constructor. That constructor rejects any mask
 * lacking one of the three bits.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RequestCodeBodySerializer : GeneratedSerializer<RequestCodeBody> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.auth.RequestCodeBody", this, 3).apply {
        addElement("phone", false)
        addElement("email", false)
        addElement("codeDevice", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): RequestCodeBody = decoder.beginStructure(descriptor).run {
        var index = 0
        var phoneField: String? = null
        var emailField: String? = null
        var codeDeviceField: String? = null
        var continueDecoding = true

        while(continueDecoding) {
            // Each index selects one field and its bit. An index other than -1 and 0..2 throws
            // UnknownFieldException, and -1 means the structure is done.
            when(val elementIndex = decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = false
                0 -> {
                    phoneField = decodeStringElement(descriptor, 0)
                    index = index or 1
                }
                1 -> {
                    emailField = decodeStringElement(descriptor, 1)
                    index = index or 2
                }
                2 -> {
                    codeDeviceField = decodeStringElement(descriptor, 2)
                    index = index or 4
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        endStructure(descriptor)

        // Example: all three keys present gives mask 1 or 2 or 4 = 7, so the constructor's check
        // passes and its non-null assertions hold.
        RequestCodeBody(
            index,
            phoneField,
            emailField,
            codeDeviceField
        )
    }

    override fun serialize(encoder: Encoder, value: RequestCodeBody) = encoder.beginStructure(descriptor).run {
        encodeStringElement(descriptor, 0, value.phone)
        encodeStringElement(descriptor, 1, value.email)
        encodeStringElement(descriptor, 2, value.codeDevice)
        endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
