/*
 * Serves as both the success and the failure listener for an update-info request. It turns the
 * outcome into the boolean in reminderManager.updateAvailable2 and logs it through the manager's
 * logger.
 */
package app.store2

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import ru.rustore.sdk.core.tasks.OnFailureListener
import ru.rustore.sdk.core.tasks.OnSuccessListener
import ru.rustore.sdk.appupdate.model.AppUpdateInfo

/** Receiving the callback data from getAppUpdateInfo() */
class AppUpdateCallback(
    private val reminderManager: ReminderManager
) : OnSuccessListener<Any>, OnFailureListener {

    override fun onSuccess(appUpdateInfo: Any) {
        // The listener is typed on Any, so the result is cast here, and a result of any other type
        // throws ClassCastException.
        val info = appUpdateInfo as AppUpdateInfo
        val logger = reminderManager.logger
        // If the app update is available (availability 2)
        if (info.updateAvailability == 2) {
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, "Update available")
            }
            reminderManager.updateAvailable2.value = true
        } else {
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, "No update available")
            }
            reminderManager.updateAvailable2.value = false
        }
    }

    override fun onFailure(throwable: Throwable) {
        val logger = reminderManager.logger
        if (logger.config.minSeverity <= Severity.Error) {
            logger.processLog(Severity.Error, logger.tag, throwable, "getAppUpdateInfo error: ${throwable.message}")
        }
        // A failed request clears the flag just as a reported lack of an update does, so readers
        // of updateAvailable2 see false in both cases.
        reminderManager.updateAvailable2.value = false
    }
}
