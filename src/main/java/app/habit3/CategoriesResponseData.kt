/*
 * Serializable category entry as listed in CategoriesResponse: the same fields as Category plus a
 * categoryImages list of Icon values.
 */
package app.habit3

import serializers.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class CategoriesResponseData(
    @Serializable(with = UuidSerializer::class)
    val id: UUID,
    val title: String,
    val color: String,
    val translations: Translations,
    val categoryImages: List<Icon>,
) {
    companion object
}
