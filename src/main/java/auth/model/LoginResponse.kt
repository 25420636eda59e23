/*
 * Nested serializable classes describe the login reply: LoginResponse wraps LoginData, which wraps
 * LoginUser. Every field has a default, so keys missing from the JSON decode without error.
 */
package auth.model

import kotlinx.serialization.Serializable

/** The login endpoint's answer: the session token and the user's saved profile. */
@Serializable
data class LoginResponse(
    val success: Boolean? = null,
    val data: LoginData? = null,
    val message: String = "",
)

/**
 * Both fields default to null, so a failed login without a token or user still decodes.
 */
@Serializable
data class LoginData(
    val token: String? = null,
    val user: LoginUser? = null,
)

@Serializable
data class LoginUser(
    val name: String? = null,
    val gender: String? = null,
    val height: Int? = null,
    val weight: Int? = null,
    val dateOfBirth: String? = null,
    val lifeStage: String? = null,
    val city: String? = null,
    val firstDayStart: Boolean? = null,
    val showWeekends: Boolean? = null,
    val analyticSystem: Boolean? = null,
)
