package app.habit

import androidx.room.CoroutinesRoom
import app.database.UserDataQuery
import app.store2.AppUpdateCallback
import app.update.action.UpdaterAction
import app.update.callback.HolderCallback
import app.update.dispatch.UpdateDispatchers
import app.update.observer.DisposeAction
import app.update.observer.ObserverCallback
import app.update.operator.SourceOperators
import app.update.result.PendingResult
import app.update.source.DispatchedSource
import app.update.source.SourceWrapper
import app.update.subscriber.CallbackObserver
import app.update.task.UpdaterTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class UpdateCheckCoroutine(
    private val component: HabitViewModel,
) {
    /**
     * Runs only when the user's update-notification flag is set. It starts an update check, waits,
     * then opens the ready sheet if an update was downloaded and is ready.
     */
    suspend operator fun invoke() {
        // first() reads the current value once, so changing the setting later does not affect this
        // run.
        val isAppUpdateNotification = CoroutinesRoom.createFlow(
            component.userDataRepository.userDataDao.database,
            false,
            arrayOf("userdata"),
            UserDataQuery(1, 13),
        ).first()

        LambdaHolder.logger.d { "isAppUpdateNotification = $isAppUpdateNotification" }

        if (!isAppUpdateNotification) {
            return
        }

        val updateManager = component.updateManager
        updateManager.logger.d { "checkForUpdates() called" }
        // Starts the update check; both outcomes are reported to AppUpdateCallback.
        val updater = updateManager.updaterProvider.updater
        val updaterTask = UpdaterTask(updater, 24, UpdaterAction(16, updater))
        val source = DispatchedSource(SourceWrapper(updaterTask), UpdateDispatchers.dispatcher())
        val observed = SourceOperators.observeOn(SourceWrapper(source), UpdateDispatchers.dispatcher())
        val result = PendingResult()
        val resultCallback = HolderCallback(16, result)
        val observer = CallbackObserver(ObserverCallback(resultCallback, 2), ObserverCallback(resultCallback, 3))
        observed.subscribe(observer)
        result.setDisposable(DisposeAction(observer, 1))
        result.addListeners(AppUpdateCallback(updateManager), null)
        result.addListeners(null, AppUpdateCallback(updateManager))

        // Gives the check and download 15 seconds (15000 ms). updateDownloaded is read once
        // afterwards, so a download finishing later does not open the sheet in this run.
        delay(15000L)

        if (!component.updateManager.updateDownloaded.first()) {
            return
        }

        // Both the downloaded flag and isUpdateReady() must hold before the sheet is shown.
        if (component.updateManager.isUpdateReady()) {
            component.state.update { it.copy(isReadyUpdateSheetOpen = true) }

            LambdaHolder.logger.d { "isReadyUpdateSheetOpen = true" }
        }
    }
}
