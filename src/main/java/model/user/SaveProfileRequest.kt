package model.user

import kotlinx.serialization.Serializable

/** Body of the profile PUT: the user's profile fields as the login flow sends them. */
@Serializable
data class SaveProfileRequest(
    val name: String,
    val gender: String? = null,
    val height: Int? = null,
    val weight: Int? = null,
    val dateOfBirth: String? = null,
    val lifeStage: String? = null,
    val city: String,
    val cityReference: String? = null,
    val countryReference: String? = null,
    val firstDayStart: Boolean,
    val showWeekends: Boolean,
    val analyticSystem: Boolean,
)
