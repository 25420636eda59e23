package app.store2

import android.content.Context
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager
import ru.rustore.sdk.appupdate.manager.factory.RuStoreAppUpdateManagerFactory

/**
 * The app-store update manager: asks the store whether a newer version is out (AppUpdateCallback
 * keeps the answer in updateAvailable2) and whether a downloaded one waits to be installed.
 */
class ReminderManager(val context: Context) {
    val logger = Logger.withTag("UpdateManager")
    val updater: RuStoreAppUpdateManager = RuStoreAppUpdateManagerFactory.create(context.applicationContext)
    val updateAvailable2 = MutableStateFlow(false)
    val updateDownloaded = MutableStateFlow(false)

    fun checkForUpdates() {
        logger.d { "checkForUpdates() called" }
        updater.getAppUpdateInfo()
            .addOnSuccessListener(AppUpdateCallback(this))
            .addOnFailureListener(AppUpdateCallback(this))
    }

    fun isUpdateReady(): Boolean = updateDownloaded.value
}
