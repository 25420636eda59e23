/*
 * Converts LoginBody to and from any kotlinx.serialization format as a structure of three required
 * strings: phone, email and code, at element indices 0, 1 and 2. The descriptor fixes those
 * indices and names, and childSerializers, deserialize and serialize must all use the same order.
 * Decoding gathers the fields into nullable locals while setting one bit per element seen. It then
 * hands that bit mask to LoginBody's four-argument constructor, which throws a missing-field
 * exception unless all three bits are set.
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

object LoginBodySerializer : GeneratedSerializer<LoginBody> {
    /**
     * The third argument is the element count and must equal the number of addElement calls; false
     * marks each element as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.auth.LoginBody", this, 3).apply {
        addElement("phone", false)
        addElement("email", false)
        addElement("code", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): LoginBody = decoder.beginStructure(descriptor).run {
        var index = 0
        var phoneField: String? = null
        var emailField: String? = null
        var codeField: String? = null
        var continueDecoding = true

        while(continueDecoding) {
            // The decoder picks the order. A repeated key overwrites the earlier value and leaves
            // its bit set, and -1 ends the loop.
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
                    codeField = decodeStringElement(descriptor, 2)
                    index = index or 4
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        endStructure(descriptor)

        // Example: input with only phone and code gives mask 1 or 4 = 5; 5 and 7 is 5, not 7, so
        // construction throws.
        LoginBody(
            index,
            phoneField,
            emailField,
            codeField
        )
    }

    override fun serialize(encoder: Encoder, value: LoginBody) = encoder.beginStructure(descriptor).run {
        encodeStringElement(descriptor, 0, value.phone)
        encodeStringElement(descriptor, 1, value.email)
        encodeStringElement(descriptor, 2, value.code)
        endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
