package app.account.action

/** Loads the settings texts and toggles. */
data object LoadSettings : Action
