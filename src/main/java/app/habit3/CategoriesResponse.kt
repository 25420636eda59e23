/*
 * Serializable reply carrying a success flag, category entries and an optional total count.
 */
package app.habit3

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesResponse(
    val success: Boolean,
    val data: List<CategoriesResponseData>,
    val total: Int? = null,
) {
    companion object
}
