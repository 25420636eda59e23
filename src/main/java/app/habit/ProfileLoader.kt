/*
 * Reads the stored user row once and, when one exists, copies its fields into owner state in a
 * single update. With no row the state stays unchanged.
 */
package app.habit

import androidx.room.coroutines.createFlow
import app.database.RoomQueryBlock
import kotlinx.coroutines.flow.first
import model.user.ProfileUploadRequest
import kotlinx.coroutines.flow.update
import kotlin.math.max

internal class ProfileLoader(private val owner: AccountViewModel) {
    suspend fun run() {
        val baseFlow = createFlow(owner.repository.api.database, false, arrayOf("userdata"), RoomQueryBlock(1, 14))

        // first() takes the current result only, so later edits to the user table are not picked
        // up here.
        val data = baseFlow.first() as ProfileUploadRequest?
        if (data != null) {
            val profileId = data.userId
            val nickname = data.name
            val phone = data.phone
            val phoneLast10 = if (phone != null) {
                // Keeps at most the last ten characters, so "+11234567890" becomes "1234567890". A
                // shorter number stays whole because max stops a negative start.
                phone.substring(max(0, phone.length - 10))
            } else null
            val gender = data.gender
            val birthdate = data.age
            val age = birthdate ?: ""
            val countryCode = data.countryCode
            val mergeCode = data.currentXp
            val mergeKey = data.isHabitReminder
            val validKey = data.isAppUpdateNotification
            val role = data.isTrusted
            val email = data.email

            // Writes the gender to standard output on every load.
            println("Profile gender $gender")

            // A missing nickname, phone, email or gender becomes an empty string, and a missing
            // birthdate gives an empty age.
            owner.mutableState.update { old ->
                old.copy(
                    userId = profileId,
                    name = nickname ?: "",
                    phone = phoneLast10 ?: "",
                    email = email ?: "",
                    gender = gender ?: "",
                    age = "$age",
                    isTrusted = role,
                    countryCode = countryCode,
                    currentXp = mergeCode,
                    isHabitReminderChecked = mergeKey,
                    isUpdateNotificationsChecked = validKey,
                    selectedImageUri = data.userPicUri
                )
            }
        }
    }
}
