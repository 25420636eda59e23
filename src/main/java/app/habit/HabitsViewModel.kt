/*
 * Holds the main screen's MainState in one MutableStateFlow and publishes it as a StateFlow that
 * runs InitStep whenever collection starts. onEvent maps each HabitEvent either to a direct state
 * update or to a coroutine on viewModelScope, and most of those coroutines are given this view
 * model through step objects such as ProcessSyncJob, DataWipeJob and RepoStep. The notification
 * permission queue lives in the permissions list of the TimeFormatter and is copied into state
 * after each change. collectHabitsByDate merges incoming statistics with stored ones date by date
 * and writes the kept rows in one transaction.
 */
package app.habit

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import app.analytics.AnalyticsTracker
import app.database.RoomQueryBlock
import app.database.StatisticsUpsert
import app.habit.model.HabitEntry
import app.repository.HabitRepository
import app.repository.StatsRepository
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.ProfileSyncer
import app.main.state.ClearData
import app.main.state.GetHabits
import app.main.state.GetStatistics
import app.main.state.HabitEvent
import app.main.state.LoadWeekStatistics
import app.main.state.MainEventRefresh
import app.main.state.MainState
import app.main.state.NotificationPermissionResult
import app.main.state.PermissionDialogState
import app.main.state.PermissionHandled
import app.main.state.SetErrorSnackBarVisibility
import app.main.state.SetUseTestUrl
import app.main.state.SetWeekDays
import app.main.state.StartSync
import app.main.state.SyncProfile
import app.main.state.WipeData
import app.store2.TimeFormatter
import app.util.today
import app.widget.WidgetUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus

/**
 * The getters below re-expose constructor dependencies under other names; profileSyncer and
 * database both return profileRepository.
 */
class HabitsViewModel(val habitRepository: HabitRepository, private val profileRepository: HabitSyncRepository, private val scheduler: ProfileSyncer, private val permissionManager: TimeFormatter, private val syncCoordinator: HabitSyncer, private val widgetUpdater: WidgetUpdater, private val analyticsTracker: AnalyticsTracker, private val statisticsRepository: StatsRepository) : ViewModel() {
    @JvmField
    val mutableState: MutableStateFlow<MainState> = MutableStateFlow(MainState())
    /**
     * Returns the same mutable flow, not a read-only view, so callers of mainState can write state
     * too.
     */
    val mainState: MutableStateFlow<MainState> get() = mutableState
    /** The repository of habits, statistics, templates and categories (read by the sync jobs). */
    val profileSyncer: HabitSyncRepository get() = profileRepository
    val database: HabitSyncRepository get() = profileRepository
    val sessionRepository: ProfileSyncer get() = scheduler
    val statsRepository: StatsRepository get() = statisticsRepository
    /**
     * InitStep runs each time collection starts. WhileSubscribed stops upstream after the last
     * collector leaves, so a new collector runs it again.
     */
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<MainState> = mutableState
        .onStart(InitStep(this, null) as suspend FlowCollector<MainState>.() -> Unit)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MainState())

    // Keeps the local statistics of each date that are at least as recent as the stored ones
    // and writes them back in one transaction.
    suspend fun collectHabitsByDate(
        dates: ArrayList<LocalDate>,
        statistics: List<HabitEntry>?
    ) {
        // Collects the kept rows across all dates, so the write happens once after the loop rather
        // than once per date.
        val result = ArrayList<HabitEntry>()
        for (date in dates) {
            val dateString = date.toString()
            // The whole statistics table is loaded and then filtered on each pass, so a seven-date
            // call reads it seven times.
            val dao = syncCoordinator.store
            // Reads the stored statistics of this date once.
            val entries: List<HabitEntry> = dao.getAllStatistics().filter { it.createDate == dateString }
            // A statistic whose habit has no stored row for this date is dropped here, not
            // inserted.
            val habitIds = entries.map { it.habitId }
            // With null statistics nothing is kept, and the upsert below still runs, with an empty
            // list.
            if (statistics != null) {
                val sameDate = statistics.filter { it.createDate == dateString }
                for (statistic in sameDate) {
                    // The statistic's own createDate is the starting value to beat.
                    var storedValue = statistic.createDate
                    // Once this passes, entries holds a row of this habit, so the lookup below
                    // cannot throw.
                    if (habitIds.contains(statistic.habitId)) {
                        // Without an updateDate, the local value falls back to the createDate,
                        // which is also the starting stored value, so the check below passes
                        // unless a stored updateDate is later.
                        val localValue = statistic.updateDate ?: storedValue
                        // If several stored rows share this habit, only the first one's updateDate
                        // is used.
                        val remoteValue = entries.first { it.habitId == statistic.habitId }.updateDate
                        // If that stored row has no updatedAt, the statistic's date stays the
                        // value to beat.
                        if (remoteValue != null) {
                            storedValue = remoteValue
                        }
                        // These values are compared as strings, character by character, and a tie
                        // counts as recent enough, so equal values keep the local row.
                        if (localValue >= storedValue) {
                            // The completion is recorded for each kept statistic before the batch
                            // write below.
                            syncCoordinator.recordCompletion(statistic.habitId!!, dateString, false)
                            result.add(statistic)
                        }
                    }
                }
            }
        }
        val dao = profileRepository.database
        // The two booleans ask Room for a writable connection inside a transaction, so the upsert
        // of all kept rows commits or fails as a whole.
        performSuspending(dao.__db, false, true, StatisticsUpsert(dao, result, 0))
    }

    /**
     * Long work is launched on viewModelScope, so onEvent returns at once and that work is
     * cancelled when the view model is cleared.
     */
    fun onEvent(event: HabitEvent) {
        when (event) {
            is MainEventRefresh, GetHabits -> viewModelScope.launch { refreshAll() }
            GetStatistics -> viewModelScope.launch { CategoryPruneJob(this@HabitsViewModel)(this) }
            is StartSync -> {
                // isSyncing is set before the launch, so a second StartSync that arrives before
                // the job starts is ignored.
                if (!state.value.isSyncing) {
                    mutableState.update { it.copy(isSyncing = true) }
                    viewModelScope.launch { ProcessSyncJob(this@HabitsViewModel)(this) }
                }
            }
            is SyncProfile -> viewModelScope.launch { scheduler.syncProfile() }
            is LoadWeekStatistics -> {
                val today = today()
                // The list runs newest first, starting with today.
                val dates = ArrayList<LocalDate>()
                // Seven dates, with offsets 0 through 6 days subtracted from today.
                for (i in 0 until 7) {
                    dates.add(today.minus(DatePeriod(days = i)))
                }
                @Suppress("UNCHECKED_CAST")
                viewModelScope.launch { collectHabitsByDate(dates, event.statistics as List<HabitEntry>) }
            }
            is SetWeekDays -> setWeekDays(event)
            is SetUseTestUrl -> viewModelScope.launch { ApiBaseUrlUpdate(this@HabitsViewModel, event) }
            is NotificationPermissionResult -> {
                // The re-queue happens only on API 33 and above, where POST_NOTIFICATIONS is a
                // runtime permission; a denial puts it at the front of the queue, and the contains
                // check stops it from being queued twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val permissions = permissionManager.permissions
                    if (!event.isGranted && !permissions.contains("android.permission.POST_NOTIFICATIONS")) {
                        permissions.add(0, "android.permission.POST_NOTIFICATIONS")
                    }
                }
                // Rebuilds the whole dialog queue from the list, one PermissionDialogState per
                // entry in list order, on every API level.
                mutableState.update { current ->
                    current.copy(permissionDialogQueue = permissionManager.permissions.map { PermissionDialogState(it) })
                }
            }
            is PermissionHandled -> {
                // The handled dialog is the head of the list; removeAt(0) throws
                // IndexOutOfBoundsException if the list is empty, so the queue must not be empty
                // here.
                permissionManager.permissions.removeAt(0)
                mutableState.update { current ->
                    current.copy(permissionDialogQueue = permissionManager.permissions.map { PermissionDialogState(it) })
                }
            }
            is SetErrorSnackBarVisibility -> {
                // All three fields are set together, so hiding the snack bar also overwrites its
                // type and message with the event's values.
                mutableState.update { current ->
                    current.copy(
                        isErrorSnackBarVisible = event.isVisible,
                        errorSnackBarType = event.type,
                        errorMessage = event.message
                    )
                }
            }
            ClearData -> viewModelScope.launch {
                // Runs RoomQueryBlock in a write transaction on the syncer's store database.
                performSuspending(syncCoordinator.store.database, false, true, RoomQueryBlock(1, 9))
            }
            is WipeData -> viewModelScope.launch { DataWipeJob(this@HabitsViewModel, event)(this) }
            else -> {}
        }
    }

    private suspend fun refreshAll() {
        // Both refresh events come down to this one call, which passes an empty list.
        profileRepository.postSyncHabits(emptyList())
    }

    private fun setWeekDays(event: SetWeekDays) {
        val result = ArrayList<LocalDate?>()
        // isoDayNumber runs from Monday as 1 to Sunday as 7, so subtracting it minus one lands on
        // Monday; a Wednesday (3) goes back 2 days and a Sunday (7) goes back 6.
        val weekStart = event.date.minus(event.date.dayOfWeek.isoDayNumber - 1, DateTimeUnit.DAY)
        // The seven days, Monday to Sunday, of the week that holds the event's date.
        for (i in 0 .. 6) {
            val date = weekStart.plus(i, DateTimeUnit.DAY)
            result.add(date)
        }
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = RepoStep(this, result, null) as suspend CoroutineScope.() -> Unit)
        // Today's statistics are written for the habits due today.
        if (event.generateHabits) {
            // With generateHabits false, only the week load runs.
            viewModelScope.launch { RefreshToday(this@HabitsViewModel) }
        }
    }
}
