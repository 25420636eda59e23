package app.habit

import app.ui.util.ComposeUtils
import kotlinx.coroutines.flow.update
import kotlin.math.max

internal class ProfileLoader(private val owner: AccountViewModel) {
    suspend fun run() {
        val baseFlow = ComposeUtils.createTableFlow(owner.repository.api.database, false, arrayOf("userdata")) { queryBlock ->
            queryBlock.invoke()
        }

        val data = FlowAwaiter.await(baseFlow)
        // With no userdata row, the previous state is kept unchanged.
        if (data != null) {
            val profileId = data.profileId
            val nickname = data.nickname
            val phone = data.phone
            val phoneLast10 = if (phone != null) {
                // Only the last 10 characters are kept. "+71234567890" (12 chars) becomes
                // "1234567890", and shorter numbers stay whole.
                phone.substring(max(0, phone.length - 10))
            } else null
            val gender = data.gender
            val birthdate = data.birthdate
            val age = birthdate ?: ""
            val countryCode = data.countryCode
            val mergeCode = data.mergeCode
            val mergeKey = data.mergeKey
            val validKey = data.validKey
            val role = data.role
            val email = data.email

            println("Profile gender $gender")

            // A missing nickname, phone, email or gender becomes an empty string, and a missing
            // birthdate gives an empty ageInput.
            owner.mutableState.update { old ->
                old.copy(
                    userId = profileId,
                    name = nickname ?: "",
                    phone = phoneLast10 ?: "",
                    email = email ?: "",
                    gender = gender ?: "",
                    ageInput = "$age",
                    isTrusted = role,
                    countryCode = countryCode,
                    mergeCode = mergeCode,
                    mergeCodeValidated = mergeKey,
                    validKeyStarted = validKey
                )
            }
        }
    }
}
