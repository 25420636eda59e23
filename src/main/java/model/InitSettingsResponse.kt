/*
 * Holds a success flag, settings entries and keys; the companion array holds the serializer for
 * each element by index, created lazily.
 */
package model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = InitSettingsResponseSerializer::class)
data class InitSettingsResponse(
    val success: Boolean,
    val data: List<InitSettingsData>,
    val keys: List<String>,
) {
    companion object {
        /**
         * Index 0 is null because success is encoded directly as a Boolean.
         */
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory.INIT_SETTINGS_SERIALIZER),
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory.STRING_SERIALIZER)
        )
    }
}
