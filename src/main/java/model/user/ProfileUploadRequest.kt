package model.user

import kotlinx.serialization.Serializable

/** Entity of the UserData table (one row: the signed-in user and the app's flags). */
@Serializable
data class ProfileUploadRequest(
    val fieldId: Int = 0,
    val userId: String,
    val avatar: String? = null,
    val name: String? = null,
    val email: String? = null,
    val age: Int? = null,
    val gender: String? = null,
    val phone: String? = null,
    val userPicUri: String? = null,
    val codeDevice: String? = null,
    val countryCode: String,
    val isHabitReminder: Boolean,
    val isAppUpdateNotification: Boolean,
    val isUserAgreement: Boolean,
    val allSynced: Boolean,
    val isTrusted: Boolean = false,
    val currentXp: Int = 0,
)
