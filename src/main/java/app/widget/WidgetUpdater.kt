package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

/** Updates the app's home-screen widgets; built with the application context. */
class WidgetUpdater(val context: Context) {
    /** Asks each widget provider of the app to redraw its placed widgets (the app declares none yet). */
    fun update() {
        val manager = AppWidgetManager.getInstance(context)
        for (provider in manager.getInstalledProvidersForPackage(context.packageName, null)) {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider.provider)
            context.sendBroadcast(intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(provider.provider)))
        }
    }
}
