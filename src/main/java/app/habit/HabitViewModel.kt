package app.habit

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.StatisticsDao
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.ProfileSyncer
import app.habit.sync.hasStatisticsForDate
import app.habit2.HabitEvent
import app.habit2.HabitState
import app.habit3.Schedule
import app.main.AnalyticsConfig
import app.store2.ReminderManager
import app.util.parseDate
import app.util.today
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Opt-in is required for flatMapLatest.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HabitViewModel(
    val statisticsRepository: StatisticsDao,
    val habitRepository: HabitSyncer,
    val preferences: HabitSyncRepository,
    val notificationScheduler: ProfileSyncer,
    val storeLinkLauncher: ReminderManager,
    val habitUseCase: AnalyticsConfig,
) :
    ViewModel() {
        val state: MutableStateFlow<HabitState>
        val uiState: StateFlow<HabitState>

        init {
            // Starts as null rather than empty, so consumers can tell "not loaded yet" from "no
            // habits".
            val habitsWithStatistics = habitRepository.getHabitsWithStatistics()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
            // Both dates are computed once at construction, so the window does not move if the
            // view model outlives the current day.
            val startDate = today().toString()
            val endDate = X5.Q_2.G(today(), 6).toString()
            // distinctUntilChanged drops repeated equal lists, and flatMapLatest cancels the
            // previous HabitListLoader flow when a new list arrives, so only the newest list is
            // mapped.
            val habits = preferences.getHabits(startDate, endDate)
                .distinctUntilChanged()
                .flatMapLatest { HabitListLoader(it) }
                .map { HabitListMapper(it) }
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
            val statistics = preferences.getStatistics()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
            state = MutableStateFlow(HabitState())
            // Every source is a StateFlow with an initial value, so combine emits as soon as it is
            // collected.
            uiState = combine(state, habits, statistics, habitsWithStatistics) { current, habitList, statisticList, habitStatistics ->
                HabitStateCombiner(current, habitList, statisticList, habitStatistics)
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), HabitState())
        }

        // For each date: when statistics are checked and missing, the whole range is synced;
        // otherwise dates up to today are refreshed.
        suspend fun syncDates(
            dates: ArrayList<String>,
            checkStatistics: Boolean,
            schedule: Schedule,
            habitId: UUID,
            name: String,
        ) {
            // first() and last() run only inside the loop, so an empty list never reaches them.
            // Each date with missing statistics syncs the whole range again.
            for (date in dates) {
                if (checkStatistics && !hasStatisticsForDate(schedule, parseDate(date), statisticsRepository, habitId)) {
                    habitRepository.syncRange(dates.first(), dates.last(), name, habitId)
                    continue
                }
                // The missing-statistics check runs first, so a future date can still trigger the
                // range sync even though it is never refreshed.
                if (parseDate(date) > today()) {
                    continue
                }
                preferences.refreshDate(parseDate(date))
            }
        }

        fun onEvent(event: HabitEvent) {
            when (event) {
                is HabitEvent.SetSyncQueued -> {
                    state.update { it.copy(syncQueued = event.isQueued) }
                }


                is HabitEvent.OnScreenDisplayed -> {
                    logger.d { "HabitEvent.OnScreenDisplayed triggered" }
                    (viewModelScope.launch {
                        HabitStartLoader()
                    })
                }

                is HabitEvent.Open -> {
                    (viewModelScope.launch {
                        HabitOpenLoader(
                            event.date,
                            event.habitId,
                        )
                    })
                }

                is HabitEvent.OnChangeProgress -> {
                    (viewModelScope.launch {
                        HabitProgressLoader(event)
                    })
                }

                is HabitEvent.Goto -> {
                    (viewModelScope.launch {
                        HabitGotoLoader()
                    })
                }

                is HabitEvent.SetUndone -> {
                    (viewModelScope.launch {
                        HabitUndoneLoader(event)
                    })
                }

                is HabitEvent.SetImportant -> {
                    (viewModelScope.launch {
                        HabitImportantLoader(event)
                    })
                }

                is HabitEvent.SetInactiveVisibility -> {
                    state.update { it.copy(isInactiveSheetVisible = event.isVisible) }
                }

                is HabitEvent.GoToStore -> {
                    // Starting an activity from a non-Activity context throws unless
                    // FLAG_ACTIVITY_NEW_TASK is set.
                    storeLinkLauncher.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/com.example.habits")).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                }

                is HabitEvent.SetReadyUpdateSheetVisibility -> {
                    logger.d { "HabitEvent.SetReadyUpdateSheetVisibility triggered" }
                    // Visibility changes before HabitReadyLoader starts, so the sheet updates even
                    // if the loader is slow or fails.
                    state.update { it.copy(isReadyUpdateSheetVisible = event.isVisible) }
                    viewModelScope.launch { HabitReadyLoader() }
                }

                is HabitEvent.ChangeFilter -> {
                    state.update { it.copy(filterType = event.filterType) }
                }

                is HabitEvent.ShouldShowFutureHabits -> {
                    (viewModelScope.launch {
                        HabitFutureLoader(event)
                    })
                }

                is HabitEvent.SetLastShowDate -> {
                    (viewModelScope.launch {
                        HabitLastShowLoader(event)
                    })
                }

                is HabitEvent.SetTimer -> {
                    // Both fields change in one update, so collectors never see the new synced
                    // flag with the old time.
                    state.update { it.copy(timerSynced = event.synced, globalTime = event.time) }
                }
            }
        }
    }
