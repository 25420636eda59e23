package auth.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any key absent from input falls back to it. message is never null
 * once built.
 */
@Serializable(with = RequestCodeResponseSerializer::class)
data class RequestCodeResponse(
    val success: Boolean? = null,
    val data: RequestCodeResponseData? = null,
    val message: String = ""
) {
    // Used by the serializer: fields whose bit is not set in seen take their defaults
    constructor(seen: Int, success: Boolean?, data: RequestCodeResponseData?, message: String?) : this(
        if ((seen and 1) == 0) null else success,
        if ((seen and 2) == 0) null else data,
        if ((seen and 4) == 0) "" else message!!
    )

    companion object
}
