/*
 * Serializes InitSettingsResponse with the list serializers stored in
 * InitSettingsResponse.lazySerializers, looking each one up by its element index. Building the
 * descriptor reads indices 1 and 2, so those lazy values are created when this object is first
 * initialized. Deserializing collects the three elements in any order and then requires all of
 * them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the serializer plugin's own internals

package model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import model.InitSettingsResponse.Companion.lazySerializers

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
object InitSettingsResponseSerializer : KSerializer<InitSettingsResponse> {

    override val descriptor = buildClassSerialDescriptor("com.sybelix.model.InitSettingsResponse") {
        element<Boolean>("success")
        element("data", lazySerializers[1]!!.value.descriptor)
        element("keys", lazySerializers[2]!!.value.descriptor)
    }

    override fun serialize(encoder: Encoder, value: InitSettingsResponse) {
        encoder.beginStructure(descriptor).run {
            encodeBooleanElement(descriptor, 0, value.success)
            // The array stores KSerializer<*>, so each entry is cast to its list type; the index
            // and the cast must stay matched with the order of the companion array.
            encodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<List<InitSettingsData>>, value.data)
            encodeSerializableElement(descriptor, 2, lazySerializers[2]!!.value as KSerializer<List<String>>, value.keys)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): InitSettingsResponse = decoder.beginStructure(descriptor).run {
        var success: Boolean? = null
        var data: List<InitSettingsData>? = null
        var keys: List<String>? = null

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> success = decodeBooleanElement(descriptor, 0)
                1 -> data = decodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<List<InitSettingsData>>, data)
                2 -> keys = decodeSerializableElement(descriptor, 2, lazySerializers[2]!!.value as KSerializer<List<String>>, keys)
                else -> throw UnknownFieldException(index)
            }
        }
        endStructure(descriptor)

        // all three fields are required
        if (success == null || data == null || keys == null) {
            // Bits 1, 2 and 4 mark elements 0, 1 and 2, and mask 7 requires all three; if only
            // keys is missing, seen is 3, so only keys is reported.
            val seen = (if (success != null) 1 else 0) or (if (data != null) 2 else 0) or (if (keys != null) 4 else 0)
            throwMissingFieldException(seen, 7, descriptor)
        }

        // The check above throws on any null, so the non-null assertions hold here.
        InitSettingsResponse(success!!, data!!, keys!!)
    }
}
