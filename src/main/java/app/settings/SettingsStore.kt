package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The preferences DataStore that each repository reads and writes its own keys in. */
typealias SettingsStore = DataStore<Preferences>
