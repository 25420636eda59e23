/*
 * Holds the data part of a code-request response: required message and type strings and two Long
 * deadlines defaulting to 0. RequestCodeResponseDataSerializer builds it through the mask-taking
 * constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package auth.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RequestCodeResponseDataSerializer::class)
data class RequestCodeResponseData constructor(
    val message: String,
    val maxDeadline: Long =  0,
    val deadline: Long =  0,
    val type: String
) {
    // Used by the serializer: message and type are required, missing deadlines default to 0
    constructor(seen: Int, message: String?, maxDeadline: Long, deadline: Long, type: String?) : this(
        message.also {
            // 9 is bits 1 and 8, meaning message and type. Example: mask 11 passes, while mask 3
            // throws.
            if (9 != (seen and 9)) throwMissingFieldException(seen, 9, RequestCodeResponseDataSerializer.descriptor)
        }!!,
        if ((seen and 2) == 0) 0L else maxDeadline,
        if ((seen and 4) == 0) 0L else deadline,
        type!!
    )

    companion object
}
