@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package auth.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LoginBodySerializer::class)
data class LoginBody constructor(
    val phone: String,
    val email: String,
    val code: String
) {
    // Used by the serializer: seen has one bit per decoded field, all three are required
    constructor(seen: Int, phone: String?, email: String?, code: String?) : this(
        phone.also {
            // This runs before the !! casts. With seen 5 (email absent) it throws a missing-field
            // error instead of a null pointer error.
            if (7 != (seen and 7)) throwMissingFieldException(seen, 7, LoginBodySerializer.descriptor)
        }!!,
        email!!,
        code!!
    )

    companion object
}
