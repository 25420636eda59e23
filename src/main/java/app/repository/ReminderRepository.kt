package app.repository

import app.settings.SettingsStore

/** The reminder settings, kept in their own store. */
class ReminderRepository(val store: SettingsStore)
