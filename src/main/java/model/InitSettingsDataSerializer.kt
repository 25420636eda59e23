/*
 * Encodes and decodes InitSettingsData by hand against a descriptor of seven elements, indexed 0
 * to 6 in constructor order. Serializing writes the five optional elements only when they differ
 * from their default or the encoder asks for defaults, and then always writes translations and
 * createdAt. Deserializing collects elements in whatever order the decoder reports them, keeping
 * each as null until it is seen. It then fails if a required element is missing and fills the rest
 * with the constructor's defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the serializer plugin's own internals

package model

import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.UuidSerializer
import app.habit3.Translations

@OptIn(InternalSerializationApi::class)
object InitSettingsDataSerializer : KSerializer<InitSettingsData> {

    override val descriptor = buildClassSerialDescriptor("com.sybelix.model.InitSettingsData") {
        // Marking an element optional lets the decoder accept input without it; translations and
        // createdAt are not marked optional.
        element("id", UuidSerializer.descriptor, isOptional = true)
        element<String>("name", isOptional = true)
        element<String>("key", isOptional = true)
        element<String>("type", isOptional = true)
        element<String>("value", isOptional = true)
        element("translations", Translations.serializer().descriptor)
        element<String>("createdAt")
    }

    override fun serialize(encoder: Encoder, value: InitSettingsData) {
        encoder.beginStructure(descriptor).run {
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != UUID.randomUUID()) {
                encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
            }

            // An empty string counts as the default, so it is left out unless the encoder requests
            // defaults.
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
                encodeStringElement(descriptor, 1, value.name)
            }

            if (shouldEncodeElementDefault(descriptor, 2) || value.key != "") {
                encodeStringElement(descriptor, 2, value.key)
            }

            if (shouldEncodeElementDefault(descriptor, 3) || value.type != "") {
                encodeStringElement(descriptor, 3, value.type)
            }

            if (shouldEncodeElementDefault(descriptor, 4) || value.value != "") {
                encodeStringElement(descriptor, 4, value.value)
            }

            encodeSerializableElement(descriptor, 5, Translations.serializer(), value.translations)
            encodeStringElement(descriptor, 6, value.createdAt)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): InitSettingsData = decoder.beginStructure(descriptor).run {
        var id: UUID? = null
        var name: String? = null
        var key: String? = null
        var type: String? = null
        var value: String? = null
        var translations: Translations? = null
        var createdAt: String? = null

        while (true) {
            // Indices follow the descriptor's element order, so any reordering there must be
            // matched here and in serialize.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> id = decodeSerializableElement(descriptor, 0, UuidSerializer, id)
                1 -> name = decodeStringElement(descriptor, 1)
                2 -> key = decodeStringElement(descriptor, 2)
                3 -> type = decodeStringElement(descriptor, 3)
                4 -> value = decodeStringElement(descriptor, 4)
                5 -> translations = decodeSerializableElement(descriptor, 5, Translations.serializer(), translations)
                6 -> createdAt = decodeStringElement(descriptor, 6)
                else -> throw UnknownFieldException(index)
            }
        }
        endStructure(descriptor)

        // translations and createdAt are required
        if (translations == null || createdAt == null) {
            // Bit n stands for element n: 0x20 is translations, 0x40 is createdAt, and 0x60
            // requires both. If only translations arrived, seen is 0x20, so the exception reports
            // createdAt as missing.
            val seen = (if (translations != null) 0x20 else 0) or (if (createdAt != null) 0x40 else 0)
            throwMissingFieldException(seen, 0x60, descriptor)
        }

        // Absent optional elements get the same defaults as the constructor, so a decoded entry
        // without an id receives a fresh random UUID on each decode.
        InitSettingsData(
            id ?: UUID.randomUUID(),
            name ?: "",
            key ?: "",
            type ?: "",
            value ?: "",
            translations!!,
            createdAt!!,
        )
    }
}
