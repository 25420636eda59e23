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
    val city: String? = null,
    val cityReference: String? = null,
    val countryReference: String? = null,
    val firstDayStart: Boolean? = null,
    val showWeekends: Boolean? = null,
    val analyticSystem: Boolean? = null,
    // The profile screen's save (ImageUploadCoroutine): the avatar as a base64 data URL, the phone
    // with its country code, and the two notification toggles; fields left null are not sent.
    val avatar: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val age: String? = null,
    val isHabitReminder: Boolean? = null,
    val isAppUpdateNotification: Boolean? = null,
    // Set by the backend alone: a trusted account, stored as the userdata row's isTrusted (the
    // settings' test-URL row); the app never sends it.
    val isTrusted: Boolean? = null,
)
