package app.di

import app.settings.SettingsStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import org.koin.core.qualifier.named
import java.io.File

/** Names of the three preference stores, and the factory that opens one from its file. */
object Qualifiers {
    val habitStore = named("habitStore")
    val reminderStore = named("reminderStore")
    val statsStore = named("statsStore")

    fun createDataStore(produceFile: () -> File): SettingsStore = PreferenceDataStoreFactory.create(produceFile = produceFile)
}
