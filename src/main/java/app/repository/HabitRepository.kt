/*
 * Keeps the session values in a preferences DataStore. Each save runs one edit that writes one
 * key, and each getter is a Flow that maps every new preferences snapshot to one key, emitting
 * null while that key is unset.
 */
package app.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The session settings: the login token, the remember-me flag and the external id. */
class HabitRepository(private val store: SettingsStore) {
    val dispatcher = Dispatchers.IO

    suspend fun saveToken(token: String) {
        store.edit { it[TOKEN] = token }
    }

    suspend fun saveRememberMe(remember: Boolean) {
        store.edit { it[REMEMBER_ME] = remember }
    }

    fun getExternalId(): Flow<String?> = store.data.map { it[EXTERNAL_ID] }

    fun getToken(): Flow<String?> = store.data.map { it[TOKEN] }

    private companion object {
        /**
         * The key names are the stored names; renaming one leaves values already saved under the
         * old name unread.
         */
        val TOKEN = stringPreferencesKey("token")
        val REMEMBER_ME = booleanPreferencesKey("rememberMe")
        val EXTERNAL_ID = stringPreferencesKey("externalId")
    }
}
