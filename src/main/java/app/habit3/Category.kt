/*
 * Serializable category without images; java.util.UUID has no built-in kotlinx serializer, so id
 * goes through UuidSerializer.
 */
package app.habit3

import serializers.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    @Serializable(with = UuidSerializer::class)
    val id: UUID,
    val title: String,
    val color: String,
    val translations: Translations,
) {
    companion object
}
