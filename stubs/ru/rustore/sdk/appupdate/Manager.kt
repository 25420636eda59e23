/* STAND-IN for the RuStore app-store SDK (app updates), which is not served: never an update. */
package ru.rustore.sdk.appupdate.manager

import android.content.Context
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.core.tasks.Task

class RuStoreAppUpdateManager(context: Context) {
    fun getAppUpdateInfo(): Task<AppUpdateInfo> = Task.completed(AppUpdateInfo(AppUpdateInfo.UPDATE_NOT_AVAILABLE))
}
