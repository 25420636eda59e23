package app.habit

import app.main.state.HabitEvent
import app.main.state.SetUseTestUrl
import app.network.ApiConfig
import kotlinx.coroutines.flow.update

/**
 * settings must be a SetUseTestUrl, or the cast throws ClassCastException.
 */
suspend fun ApiBaseUrlUpdate(owner: HabitsViewModel, settings: HabitEvent) {
    val newBaseUrl =
        if ((settings as SetUseTestUrl).useTestUrl) ApiConfig.testUrl
        else ApiConfig.productionUrl
    // Sets the new base URL before the flag is mirrored into UI state.
    ApiConfig.baseUrl = newBaseUrl
    owner.mutableState.update {
        it.copy(useTestUrl = (settings as SetUseTestUrl).useTestUrl)
    }
}
