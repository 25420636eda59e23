/*
 * STAND-IN for the RuStore app-store SDK (app updates), which is not served. No update is ever
 * available: getAppUpdateInfo answers UPDATE_NOT_AVAILABLE.
 */
package ru.rustore.sdk.appupdate.model

class AppUpdateInfo(val updateAvailability: Int = UPDATE_NOT_AVAILABLE) {
    companion object {
        const val UPDATE_NOT_AVAILABLE = 1
        const val UPDATE_AVAILABLE = 2
    }
}

class AppUpdateParams(val versionCode: Long)

class InstallState(val installStatus: Int)
