package app.serialization

import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A UUID that may be null (JSON null or an empty string); null is written as JSON null. */
@OptIn(ExperimentalSerializationApi::class)
object NullableUuidSerializer : KSerializer<UUID?> {
    override val descriptor: SerialDescriptor = UuidSerializer.descriptor.nullable

    override fun serialize(encoder: Encoder, value: UUID?) {
        if (value == null) encoder.encodeNull() else encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): UUID? =
        if (decoder.decodeNotNullMark()) decoder.decodeString().takeIf { it.isNotBlank() }?.let(UUID::fromString)
        else decoder.decodeNull() as UUID?
}
