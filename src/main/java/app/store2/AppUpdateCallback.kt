package app.store2

import ru.rustore.sdk.appupdate.model.AppUpdateInfo

/** Receiving the callback data from getAppUpdateInfo() */
class AppUpdateCallback(
    private val reminderManager: ReminderManager
) : z8.d_2, z8.c_2 {

    override fun onSuccess(appUpdateInfo: Any) {
        val info = appUpdateInfo as AppUpdateInfo
        val logger = reminderManager.logger
        // If the app update is available (availability 2)
        if (info.updateAvailability == 2) {
            if ((logger.a as A2.e_2).a <= A2.j_2.Info) {
                logger.r(A2.j_2.Info, logger.b, "Update available", null)
            }
            reminderManager.updateAvailable2.m(null, true)
        } else {
            if ((logger.a as A2.e_2).a <= A2.j_2.Info) {
                logger.r(A2.j_2.Info, logger.b, "No update available", null)
            }
            reminderManager.updateAvailable2.m(null, false)
        }
    }

    override fun onFailure(throwable: Throwable) {
        val logger = reminderManager.logger
        if ((logger.a as A2.e_2).a <= A2.j_2.Error) {
            logger.r(A2.j_2.Error, logger.b, "getAppUpdateInfo error: ${throwable.message}", throwable)
        }
        // A failure is reported the same way as no update, so updateAvailable2 gets false rather
        // than keeping its previous value.
        reminderManager.updateAvailable2.m(null, false)
    }
}
