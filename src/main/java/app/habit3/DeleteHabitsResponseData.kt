/*
 * Serializable deletion result holding two string lists, soft and hard.
 */
package app.habit3

import kotlinx.serialization.Serializable

@Serializable
data class DeleteHabitsResponseData(
    val soft: List<String>,
    val hard: List<String>,
) {
    companion object
}
