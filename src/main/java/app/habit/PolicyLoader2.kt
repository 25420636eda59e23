/*
 * Loads the stored settings rows once and copies the privacy policy, about and license texts into
 * owner state in a single update, so the three change together.
 */
package app.habit

import androidx.room.coroutines.createFlow
import app.database.RoomQueryBlock
import kotlinx.coroutines.flow.first
import model.InitSettingsData
import kotlinx.coroutines.flow.update

internal class PolicyLoader2(private val owner: AccountViewModel) {
    suspend fun run() {
        val repo = owner.repository
        val dao = repo.api
        val keys = arrayOf("initsettingsdata")
        val flow = createFlow(dao.database, false, keys, RoomQueryBlock(1, 12))
        @Suppress("UNCHECKED_CAST")
        val list = flow.first() as List<InitSettingsData>

        owner.mutableState.update { state ->
            val policyEntity = list.firstOrNull { it.key == "personal_data_processing_policy" }
            val policy = TextUtils.toText(policyEntity?.value)

            val aboutEntity = list.firstOrNull { it.key == "about_us" }
            val about = TextUtils.toText(aboutEntity?.value)

            val licenseEntity = list.firstOrNull { it.key == "license_agreement" }
            val license = TextUtils.toText(licenseEntity?.value)

            state.copy(
                policyText = policy,
                aboutText = about,
                licenseText = license
            )
        }
    }
}
