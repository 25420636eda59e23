/*
 * Response pairing a success flag with delete-result data, serialized by
 * DeletedHabitsResponseSerializer.
 */
package app.habit3

import kotlinx.serialization.Serializable

@Serializable(with = DeletedHabitsResponseSerializer::class)
data class DeletedHabitsResponse(
    val success: Boolean,
    val data: DeleteHabitsResponseData
)
