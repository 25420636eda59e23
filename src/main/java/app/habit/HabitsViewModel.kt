package app.habit

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.common.createQueryFlow
import app.database.DaoLambda
import app.habit.data.HabitRepository
import app.habit.data.StatisticsRepository
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.ProfileSyncer
import app.main.state.ArchiveHabit
import app.main.state.ClearData
import app.habit2.CopyHabit
import app.main.state.HabitEvent
import app.main.state.LoadWeekStatistics
import app.main.state.MainEventRefresh
import app.main.state.MainState
import app.main.state.NotificationPermissionResult
import app.main.state.PermissionHandled
import app.main.state.SaveHabit
import app.main.state.SetDialogVisibility
import app.main.state.SetErrorSnackBarVisibility
import app.main.state.SetWeekDays
import app.main.state.StartSync
import app.main.state.SyncProfile
import app.main.state.UpdateHabit
import app.room.QueryLambda
import app.statistics.HabitStatistic
import app.statistics.StatisticEntry
import app.store2.TimeFormatter
import app.time.applyPeriod
import app.time.startOfWeek
import app.time.today
import app.util.UiHelpers
import app.widget.WidgetUpdater
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.plus
import model.WeekDay

class HabitsViewModel(private val habitRepository: HabitRepository, private val profileRepository: HabitSyncRepository, private val scheduler: ProfileSyncer, private val permissionManager: TimeFormatter, private val syncCoordinator: HabitSyncer, private val widgetUpdater: WidgetUpdater, private val timeProvider: AnalyticsTracker, private val statisticsRepository: StatisticsRepository) : ViewModel() {
    private val _state: MutableStateFlow<MainState> = MutableStateFlow(MainState())
    /**
     * refreshAll runs each time collection starts. WhileSubscribed stops upstream after the last
     * collector leaves, so a new collector runs it again.
     */
    val state: StateFlow<MainState> = _state
        .onStart { refreshAll() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MainState())

    // Keeps the local statistics of each date that are at least as recent as the stored ones
    // and writes them back in one transaction.
    suspend fun collectHabitsByDate(
        dates: ArrayList<LocalDate>,
        statistics: ArrayList<HabitStatistic>?
    ) {
        val result = ArrayList<HabitStatistic>()
        for (date in dates) {
            val dateString = date.toString()
            val dao = syncCoordinator.statisticsDao
            // first() reads the query's current result for this date once instead of observing it.
            val entries: List<StatisticEntry> = createQueryFlow(
                dao.database,
                false,
                arrayOf("statistics"),
                QueryLambda(dateString, dao, 2)
            ).first()
            val habitIds = entries.map { it.habitId }
            if (statistics != null) {
                val sameDate = statistics.filter { it.date == dateString }
                for (statistic in sameDate) {
                    var storedValue = statistic.date
                    // Once this passes, entries holds at least one row, so entries.first() below
                    // cannot throw.
                    if (habitIds.contains(statistic.habitId)) {
                        // A statistic without its own updatedAt is compared by its date instead.
                        val localValue = statistic.updatedAt ?: storedValue
                        val remoteValue = entries.first().updatedAt
                        // If entries.first() has no updatedAt, the statistic's date stays the
                        // value to beat.
                        if (remoteValue != null) {
                            storedValue = remoteValue
                        }
                        // Ties keep the local statistic.
                        if (localValue >= storedValue) {
                            syncCoordinator.updateStatistic(statistic.habitId!!, dateString, false)
                            result.add(statistic)
                        }
                    }
                }
            }
        }
        // This runs even with an empty result, e.g. when statistics is null or nothing passed the
        // check.
        val dao = syncCoordinator.statisticsDao
        UiHelpers.runInTransaction(dao.database, DaoLambda(dao, 5, result), false, true)
    }

    fun onEvent(event: HabitEvent) {
        when (event) {
            is MainEventRefresh -> viewModelScope.launch { refreshAll() }
            is CopyHabit -> viewModelScope.launch { copyHabit() }
            is UpdateHabit -> viewModelScope.launch { habitRepository.update(event) }
            is StartSync -> {
                // A StartSync arriving while state reports syncing is dropped.
                if (!state.value.isSyncing) {
                    viewModelScope.launch { scheduler.sync() }
                }
            }
            is SyncProfile -> viewModelScope.launch { scheduler.syncProfile() }
            is LoadWeekStatistics -> {
                val today = today()
                val dates = ArrayList<LocalDate>()
                // Seven dates, with offsets 0 through 6 days applied to today.
                for (i in 0 until 7) {
                    dates.add(applyPeriod(today, DatePeriod(days = i)))
                }
                viewModelScope.launch { collectHabitsByDate(dates, event.statistics) }
            }
            is SetWeekDays -> setWeekDays(event)
            is SaveHabit -> viewModelScope.launch { habitRepository.save(event) }
            is NotificationPermissionResult -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // skip the insert.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val permissions = permissionManager.permissions
                    if (!event.isGranted && !permissions.contains("android.permission.POST_NOTIFICATIONS")) {
                        // It goes to the front to be requested next, and PermissionHandled removes
                        // index 0.
                        permissions.add(0, "android.permission.POST_NOTIFICATIONS")
                    }
                }
                _state.update { current ->
                    current.copy(permissionsToRequest = permissionManager.permissions)
                }
            }
            is PermissionHandled -> {
                // This assumes a pending permission, because removeAt(0) on an empty list throws
                // IndexOutOfBoundsException.
                permissionManager.permissions.removeAt(0)
                _state.update { current ->
                    current.copy(permissionsToRequest = permissionManager.permissions)
                }
            }
            is ArchiveHabit -> viewModelScope.launch { habitRepository.archive(event) }
            is SetDialogVisibility -> {
                _state.update { current ->
                    current.copy(isDialogVisible = event.isVisible)
                }
            }
            is SetErrorSnackBarVisibility -> {
                _state.update { current ->
                    current.copy(
                        isErrorSnackBarVisible = event.isVisible,
                        errorSnackBarType = event.type,
                        errorMessage = event.message
                    )
                }
            }
            ClearData -> viewModelScope.launch { statisticsRepository.clear() }
            else -> {}
        }
    }

    private fun refreshAll() {
        habitRepository.postSyncHabits(emptyList())
    }

    private fun copyHabit() {
        timeProvider.recordCompletion()
    }

    private fun setWeekDays(event: SetWeekDays) {
        val labels = event.days
        val result = ArrayList<WeekDay>()
        val weekStart = startOfWeek(event.date)
        // labels must hold at least seven entries. label follows position i, while dayName follows
        // the real weekday.
        for (i in 0 .. 6) {
            val label = labels[i]
            // isoDayNumber runs from 1 (Monday) to 7 (Sunday), so minus one gives 0..6. A Sunday
            // week start gives labels[6] at i = 0.
            val dayName = labels[weekStart.plus(i, DateTimeUnit.DAY).dayOfWeek.isoDayNumber - 1]
            val date = weekStart.plus(i, DateTimeUnit.DAY)
            result.add(WeekDay(label, dayName, date))
        }
        // The widget is updated after the save ends, also when it fails or is cancelled.
        viewModelScope.launch {
            statisticsRepository.saveWeekDays(result)
        }.invokeOnCompletion { widgetUpdater.update() }
    }
}
