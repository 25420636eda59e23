/*
 * Decides whether to show the ready-update sheet. It reads one userdata flag from Room and, only
 * when that flag is true, starts an update check. It then waits fifteen seconds and opens the
 * sheet if an update has downloaded and is ready.
 */
package app.habit

import androidx.room.coroutines.createFlow
import app.database.RoomQueryBlock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class UpdateCheckCoroutine(
    private val component: HabitViewModel,
) {
    suspend operator fun invoke() {
        // first() takes one query result and stops collecting, so later userdata changes don't
        // affect this run.
        val isAppUpdateNotification = createFlow(
            component.preferences.habitDao.database,
            false,
            arrayOf("userdata"),
            RoomQueryBlock(1, 13),
        ).first() as Boolean

        component.storeLinkLauncher.logger.d { "isAppUpdateNotification = $isAppUpdateNotification" }

        if (!isAppUpdateNotification) {
            return
        }

        val updateManager = component.storeLinkLauncher
        // Starts the update check; both outcomes are reported to AppUpdateCallback.
        updateManager.checkForUpdates()

        // A fixed 15000 ms wait; a download that finishes after it is missed by this run.
        delay(15000L)

        // Takes the first value updateDownloaded emits and returns early when that value is false.
        if (!component.storeLinkLauncher.updateDownloaded.first()) {
            return
        }

        if (component.storeLinkLauncher.isUpdateReady()) {
            component.state.update { it.copy(isReadyUpdateSheetOpen = true) }

            component.storeLinkLauncher.logger.d { "isReadyUpdateSheetOpen = true" }
        }
    }
}
