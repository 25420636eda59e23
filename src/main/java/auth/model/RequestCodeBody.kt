@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package auth.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RequestCodeBodySerializer::class)
data class RequestCodeBody constructor(
    val phone: String,
    val email: String,
    val codeDevice: String
) {
    // Used by the serializer: seen has one bit per decoded field, all three are required
    constructor(seen: Int, phone: String?, email: String?, codeDevice: String?) : this(
        phone.also {
            // This is checked before the !! casts. With seen 3 (codeDevice absent) it throws a
            // missing-field error rather than a null pointer error.
            if (7 != (seen and 7)) throwMissingFieldException(seen, 7, RequestCodeBodySerializer.descriptor)
        }!!,
        email!!,
        codeDevice!!
    )

    companion object
}
