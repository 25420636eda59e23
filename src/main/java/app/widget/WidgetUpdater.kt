package app.widget

import android.content.Context

/** Updates the app's home-screen widgets; built with the application context. */
class WidgetUpdater(val context: Context)
