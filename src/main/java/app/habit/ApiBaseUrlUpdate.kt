package app.habit

import app.habit.repository.UrlRequest
import app.main.state.HabitEvent
import app.main.state.SetUseTestUrl
import app.util.CloseableUtils
import app.util.update

/**
 * settings must be a SetUseTestUrl, or the cast throws ClassCastException.
 */
suspend fun ApiBaseUrlUpdate(owner: HabitsViewModel, settings: HabitEvent) {
    val repository = owner.router
    val newBaseUrl =
        if ((settings as SetUseTestUrl).useTestUrl) "https://dev-api.habits.example/api/v1/"
        else "https://api.habits.example/api/v1/"
    // Stores the new base URL before the flag is mirrored into UI state.
    CloseableUtils.edit(repository.store, UrlRequest(newBaseUrl, null))
    owner.mutableState.update {
        it.copy(useTestUrl = (settings as SetUseTestUrl).useTestUrl)
    }
}
