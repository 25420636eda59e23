package app.repository

import app.settings.SettingsStore

/** The statistics settings, kept in their own store. */
class StatsRepository(val store: SettingsStore)
