package app.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.settings.SettingsStore
import kotlinx.coroutines.Dispatchers

/** The statistics settings, kept in their own store. */
class StatsRepository(val store: SettingsStore) {
    val dispatcher = Dispatchers.IO

    /** Set once DataWipeJob has stored the notification flag, so it is stored only once. */
    var isSeeded = false

    suspend fun insertNotification() {
        store.edit { it[NOTIFICATION] = true }
    }

    private companion object {
        val NOTIFICATION = booleanPreferencesKey("notification")
    }
}
