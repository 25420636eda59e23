/*
 * Serializable record pairing a UUID id with ru and en text strings.
 */
package app.habit3

import serializers.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Translations(
    @Serializable(with = UuidSerializer::class)
    val id: UUID,
    val ru: String,
    val en: String,
) {
    companion object
}
