/*
 * Both fields may be absent or null, and both default to null.
 */
package model

import kotlinx.serialization.Serializable

@Serializable(with = SuccessResponseSerializer::class)
data class SuccessResponse(
    val success: Boolean? = null,
    val message: String? = null,
)
