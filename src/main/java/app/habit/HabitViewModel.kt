/*
 * Drives the habits screen. Three Room flows (habits, their statistics and the first statistic's
 * date) are combined with a MutableStateFlow of screen flags into uiState, which starts from an
 * empty HabitState and keeps collecting for five seconds after its last subscriber leaves. onEvent
 * is the command entry point: flag changes go straight into state, while syncing, progress changes
 * and remote requests run in viewModelScope through step objects that receive this view model and
 * use its repositories and state. syncDates either syncs statistics or regenerates daily habits
 * for a list of dates, and init also launches an update check once.
 */
package app.habit

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.database.RoomQueryBlock
import app.database.StatisticsDao
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.ProfileSyncer
import app.habit.sync.hasStatisticsForDate
import app.habit2.ActiveHabitMessage
import app.habit2.ChangeFilter
import app.habit2.ChatMessage
import app.habit2.GenerateTodayHabits
import app.habit2.GoToApplicationStoreAction
import app.habit2.HabitState
import app.habit2.HabitsRefresh
import app.habit2.OnChangeProgress
import app.habit2.SetInactiveSheetVisibilityAction
import app.habit2.SetIsImportant
import app.habit2.SetLastShowDate
import app.habit2.SetReadyUpdateSheetVisibilityAction
import app.habit2.SetTimerAction
import app.habit2.SetUndoneByHandAction
import app.habit2.ShouldShowFutureHabits
import app.habit2.ShowLoaderAction
import app.habit2.SyncStatisticsAction
import app.habit3.Habit
import app.habit3.HabitIconTitle
import co.touchlab.kermit.Logger
import app.habit.model.HabitEntry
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Every log line from this file carries the HabitViewModel tag.
 */
private val logger = Logger.withTag("HabitViewModel")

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
        // @JvmField exposes state as a plain public field with no getter.
        @JvmField
        val state: MutableStateFlow<HabitState>
        val uiState: StateFlow<HabitState>

        init {
            // The habits, their statistics and the first statistic's date, each read again whenever
            // its table changes. The loader shows until the first habit list arrives.
            @Suppress("UNCHECKED_CAST")
            val habits = (createFlow(statisticsRepository.database, false, arrayOf("habit"), RoomQueryBlock(0, null)) as Flow<List<Habit>>)
                .onStart(SetLoadingStep(this, null) as suspend FlowCollector<List<Habit>>.() -> Unit)
                .onEach(SetReadyStep(this, null) as suspend (List<Habit>) -> Unit)
            @Suppress("UNCHECKED_CAST")
            val statistics = createFlow(statisticsRepository.database, false, arrayOf("statistics"), RoomQueryBlock(4, null)) as Flow<List<HabitEntry>>
            // This query watches both tables, so a change to either one re-reads the first
            // statistic's date.
            @Suppress("UNCHECKED_CAST")
            val firstStatDate = createFlow(statisticsRepository.database, false, arrayOf("statistics", "habit"), RoomQueryBlock(5, null)) as Flow<String?>
            // Assigned before combine reads it, since state is combine's first source.
            state = MutableStateFlow(HabitState())
            // combine emits once every source has a value; HabitListStep copies them into the state.
            @Suppress("UNCHECKED_CAST")
            uiState = combine(state, habits, statistics, firstStatDate,
                HabitListStep(5, null) as suspend (HabitState, List<Habit>, List<HabitEntry>, String?) -> HabitState
            ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), HabitState())
            // The screen's start: an update check, when the user's setting asks for it.
            viewModelScope.launch { UpdateCheckCoroutine(this@HabitViewModel)() }
        }

        // For each date: when statistics are checked and missing, the whole range is synced;
        // otherwise dates up to today are refreshed.
        suspend fun syncDates(
            dates: List<String>,
            checkStatistics: Boolean,
            schedule: Schedule,
            habitId: UUID,
            name: String,
        ) {
            // An empty list does nothing, so dates.first() and dates.last() are reached only when
            // there is at least one date.
            for (date in dates) {
                // A missing day triggers a sync of the full first-to-last range and skips
                // generation for that day; each further missing day repeats the same range sync.
                if (checkStatistics && !hasStatisticsForDate(schedule, parseDate(date), statisticsRepository, habitId)) {
                    habitRepository.syncStatistics(dates.first(), dates.last(), name, habitId)
                    continue
                }
                // Dates after today are skipped; for example, with today on the 10th, a date on
                // the 12th generates nothing.
                if (parseDate(date) > today()) {
                    continue
                }
                // Generation runs once for each remaining date, in list order.
                preferences.generateTodayHabits(parseDate(date))
            }
        }

        // Flag-only events update state synchronously on the caller's thread, while every other
        // event starts its own coroutine in viewModelScope, so those events may finish in a
        // different order than they arrive.
        fun onEvent(event: ChatMessage) {
            when (event) {
                is ShowLoaderAction -> {
                    state.update { it.copy(showLoader = event.show) }
                }

                is GenerateTodayHabits, is HabitsRefresh -> {
                    (viewModelScope.launch {
                        // Both events regenerate only today's habits.
                        preferences.generateTodayHabits(today())
                    })
                }

                is ActiveHabitMessage -> {
                    (viewModelScope.launch {
                        // The step receives the launched coroutine's scope as its argument.
                        HabitRequestCoroutine(this@HabitViewModel, event)(this)
                    })
                }

                is OnChangeProgress -> {
                    (viewModelScope.launch {
                        HabitProgressHandler(this@HabitViewModel, event).handle()
                    })
                }

                is SyncStatisticsAction -> {
                    (viewModelScope.launch {
                        preferences.syncStatistics()
                        // Called only after syncStatistics returns normally; if it throws, the
                        // callback is skipped.
                        event.onSynced()
                    })
                }

                is SetUndoneByHandAction -> {
                    (viewModelScope.launch {
                        CompletionSaver(this@HabitViewModel, event)()
                    })
                }

                is SetIsImportant -> {
                    (viewModelScope.launch {
                        UuidRequestRunner(this@HabitViewModel, event).run()
                    })
                }

                is SetInactiveSheetVisibilityAction -> {
                    state.update { it.copy(isInactiveSheetOpen = event.isVisible) }
                }

                is GoToApplicationStoreAction -> {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                    // Activity.
                    storeLinkLauncher.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/com.example.habits")).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                }

                is SetReadyUpdateSheetVisibilityAction -> {
                    logger.d { "HabitEvent.SetReadyUpdateSheetVisibility triggered" }
                    // The sheet is always closed here, whatever the event carries.
                    state.update { it.copy(isReadyUpdateSheetOpen = false) }
                }

                is ChangeFilter -> {
                    state.update { it.copy(selectedFilter = event.filterType) }
                }

                is ShouldShowFutureHabits -> {
                    (viewModelScope.launch {
                        HabitCollector(this@HabitViewModel, event).run()
                    })
                }

                is SetLastShowDate -> {
                    (viewModelScope.launch {
                        // The step gets the last show date and the habit id from the event.
                        RemoteRequestCoroutine(this@HabitViewModel, event.lastShowDate, event.habitId)()
                    })
                }

                is SetTimerAction -> {
                    // The event's time is read as milliseconds, so 1500 becomes a Duration of 1.5
                    // seconds.
                    state.update { it.copy(synced = event.synced, syncTimer = event.time.milliseconds) }
                }
            }
        }
    }

/**
 * HabitState.copy for the Java steps (its syncTimer is a Duration, so the Kotlin copy has a
 * mangled name): the formed-habit sheet and its habit.
 */
fun copyFormed(state: HabitState, isFormed: Boolean, habit: HabitIconTitle?): HabitState =
    state.copy(isFormedHabitSheetOpen = isFormed, formedHabit = habit)

/** HabitState.copy for HabitListStep: the habits, their statistics, the first date and the notifications flag. */
fun copyHabitList(state: HabitState, habits: List<Habit>, stats: List<HabitEntry>, firstStatDate: String?, hasNotifications: Boolean): HabitState =
    state.copy(habits = habits, stats = stats, firstStatDate = firstStatDate, hasNotifications = hasNotifications)
