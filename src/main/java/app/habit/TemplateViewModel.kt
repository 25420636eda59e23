package app.habit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.date.DateShift
import app.calendar.date.DateTime
import app.calendar.date.plusPeriod
import app.calendar.util.formatTimeHms
import app.calendar.util.parseIsoDateOrToday
import app.calendar.util.today
import app.deps.Dependencies
import app.habit.action.AddNotificationTime
import app.habit.action.CreateHabitState
import app.habit.action.DeleteNotificationTime
import app.habit.action.EditNotificationTime
import app.habit.action.ErrorEvent
import app.habit.action.GetHabitById
import app.habit.action.GetTemplateById
import app.habit.action.LoadDataEvent
import app.habit.action.ResetEvent
import app.habit.action.SaveHabit
import app.habit.action.SetCategory
import app.habit.action.SetCreateDate
import app.habit.action.SetDaysSheetVisibility
import app.habit.action.SetDescription
import app.habit.action.SetIcon
import app.habit.action.SetIconsSheetVisibility
import app.habit.action.SetIntervalSheetVisibility
import app.habit.action.SetIsImportant
import app.habit.action.SetLimit
import app.habit.action.SetName
import app.habit.action.SetNotificationTimeEnabled
import app.habit.action.SetSchedule
import app.habit.action.SetSelectedNotificationTime
import app.habit.action.SetStartingCalendarVisibility
import app.habit.action.SetSwitchChecked
import app.habit.action.SetTime
import app.habit.action.SetTimeSheetVisibility
import app.habit.action.SetTimeToReplace
import app.habit.action.SetUnit
import app.habit.action.TemplateClicked
import app.habit.dao.DaoQuery
import app.habit.ApplyTemplate
import app.habit.CopyHabitById
import app.habit.HabitActionHandler
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.IconUpdateJob
import app.habit.sync.LoadDataJob
import app.habit.sync.ResetJob
import app.habit3.Habit
import app.habit3.NotificationTime
import app.habit3.ScheduleEnd
import app.main.AnalyticsConfig
import app.store2.TimeFormatter
import app.util.BufferConfig
import app.util.CoroutineUtils
import app.util.SharedFlowHolder
import app.util.StateFlowHolder
import app.util.combine
import app.util.stateIn
import app.util.update
import io.appmetrica.analytics.AppMetrica
import java.time.Clock

class TemplateViewModel(
    timeFormatter: TimeFormatter,
    val source: Dependencies,
    val interactor: HabitSyncer,
    val analytics: AnalyticsConfig
) : ViewModel() {
    val mutableState: StateFlowHolder<CreateHabitState>

    val state: SharedFlowHolder<CreateHabitState>

    init {
        val repository = source as HabitSyncRepository
        val templateDao = repository.templateDao
        // Room re-runs the query whenever the "template" table changes; until the first result
        // arrives the list is empty.
        val templates = RoomQueryBlock.createFlow(
            templateDao.db, false, arrayOf("template"), DaoQuery(6, templateDao)
        ).stateIn(viewModelScope, BufferConfig(2), emptyList())
        val categoryDao = repository.categoryDao
        // Re-queried on changes to the "category" table, starting from an empty list.
        val categories = RoomQueryBlock.createFlow(
            categoryDao.db, false, arrayOf("category"), DaoQuery(1, categoryDao)
        ).stateIn(viewModelScope, BufferConfig(2), emptyList())
        mutableState = StateFlowHolder(CreateHabitState())
        // Handlers write mutableState but read state, which is this combined view. Any templates
        // or categories in mutableState are always overwritten by the live query results.
        state = combine(
            mutableState,
            templates,
            categories
        ) { habitState, templateList, categoryList ->
            habitState.copy(templates = templateList, categories = categoryList)
        }.stateIn(viewModelScope, BufferConfig(2), CreateHabitState())
    }

    fun handleEvent(event: ErrorEvent) {
        when (event) {
            is LoadDataEvent -> {
                CoroutineUtils.launch(viewModelScope, LoadDataJob(this))
            }

            is ResetEvent -> {
                CoroutineUtils.launch(viewModelScope, ResetJob(this))
            }

            is GetHabitById -> {
                CoroutineUtils.launch(
                    viewModelScope,
                    CopyHabitById(this, event)
                )
            }

            is GetTemplateById -> {
                CoroutineUtils.launch(
                    viewModelScope,
                    ApplyTemplate(this, event)
                )
            }

            is SaveHabit -> {
                // Every field is read from the combined state, so the saved habit matches what the
                // UI showed.
                val id = state.value.id
                val schedule = state.value.schedule
                val existing = state.value.habitToEdit
                val stats = state.value.stats
                // The schedule is stamped with today's date; the unstamped schedule is still
                // passed to the completion handler below.
                val newSchedule = schedule.withUpdateDate(today().toString())
                // createdAt is taken from the UTC clock, not the device zone.
                val now = DateTime(Clock.systemUTC().instant())
                // Today's stats entry, or null when there is none yet.
                val generateHabitFact = stats.find { it.date == today().toString() }
                val updatedHabit = Habit(
                    createdAt = formatTimeHms(now),
                    id = id,
                    categoryId = state.value.selectedCategory,
                    name = state.value.name,
                    description = state.value.description,
                    schedule = newSchedule,
                    scheduleEnd = state.value.scheduleEnd,
                    target = state.value.limit,
                    startDate = state.value.createDate,
                    reminderTime = state.value.timeToReplace,
                    notificationEnabled = state.value.isNotificationsEnabled,
                    notificationTimeList = state.value.notificationTimeList(),
                    iconId = state.value.selectedIcon,
                    isImportant = state.value.isImportant,
                )
                // invokeOnCompletion runs the handler after IconUpdateJob finishes, whether it
                // completed, failed or was cancelled. The handler gets the habit as it was before
                // editing and the habit being saved.
                CoroutineUtils.launch(
                    viewModelScope,
                    IconUpdateJob(
                        existing,
                        updatedHabit,
                        generateHabitFact,
                        this
                    )
                ).invokeOnCompletion(
                    HabitActionHandler(
                        this,
                        existing,
                        schedule,
                        generateHabitFact,
                        stats,
                        updatedHabit,
                        event,
                    )
                )
            }

            is SetTimeToReplace -> {
                mutableState.update { it.copy(timeToReplace = event.time) }
            }

            is SetName -> {
                mutableState.update { it.copy(name = event.name) }
            }

            is SetCategory -> {
                mutableState.update { it.copy(selectedCategory = event.category) }
            }

            is SetDescription -> {
                mutableState.update { it.copy(description = event.description) }
            }

            is SetUnit -> {
                mutableState.update { it.copy(unit = event.unit) }
            }

            is SetIcon -> {
                mutableState.update { it.copy(selectedIcon = event.icon) }
            }

            is SetLimit -> {
                mutableState.update { it.copy(limit = event.limit) }
            }

            is SetSchedule -> {
                // Schedule and selected days are set in one update so they never disagree.
                mutableState.update { it.copy(schedule = event.schedule, selectedDays = event.selectedDays) }
            }

            is SetTime -> {
                // isEnd picks which end of the time range is set.
                if (event.isEnd) {
                    mutableState.update { it.copy(endTime = event.time) }
                } else {
                    mutableState.update { it.copy(startTime = event.time) }
                }
            }

            is SetCreateDate -> {
                mutableState.update {
                    val createDate = event.date
                    // The end type comes from current state, not from the event.
                    val endType = state.value.endType.type
                    // The end date follows the selected interval type
                    var endDate = ""
                    when (endType) {
                        "custom" -> {
                            // A custom end date is kept only if it is on or after the new start
                            // date; otherwise it is cleared to "". Equal dates keep it.
                            if (parseIsoDateOrToday(createDate).toEpochDays() <=
                                parseIsoDateOrToday(state.value.scheduleEnd.endDate).toEpochDays()
                            ) {
                                endDate = state.value.scheduleEnd.endDate
                            }
                        }

                        "none" -> {}

                        "year" -> {
                            // Derived from the new start date, so changing the start date moves
                            // the end date too.
                            endDate = plusPeriod(parseIsoDateOrToday(createDate), DateShift(0, 0, 6, 0)).toString()
                        }

                        "month" -> {
                            endDate = plusPeriod(parseIsoDateOrToday(createDate), DateShift(1, 0, 5, 0)).toString()
                        }
                    }
                    // For "none" or an unrecognised type, endDate stays "" but the type is still
                    // stored.
                    it.copy(
                        scheduleEnd = ScheduleEnd(endDate = endDate, type = state.value.endType.type),
                        createDate = createDate
                    )
                }
            }

            is SetDaysSheetVisibility -> {
                mutableState.update { it.copy(isDaysSheetOpen = event.isVisible) }
            }

            is SetIntervalSheetVisibility -> {
                mutableState.update { it.copy(isIntervalSheetOpen = event.isVisible) }
            }

            is SetIconsSheetVisibility -> {
                mutableState.update { it.copy(isIconsSheetOpen = event.isVisible) }
            }

            is SetTimeSheetVisibility -> {
                mutableState.update { it.copy(isTimeSheetOpen = event.isVisible) }
            }

            is SetSwitchChecked -> {
                mutableState.update { it.copy(isNotificationsEnabled = event.isChecked) }
            }

            is SetStartingCalendarVisibility -> {
                mutableState.update { it.copy(showStartingDate = event.isVisible) }
            }

            is AddNotificationTime -> {
                val list = state.value.notificationTimeList()
                // Duplicates are detected by time only, not by id or enabled flag. When the list
                // is null, nothing is ever added.
                val sameTime = list?.firstOrNull { event.time.time == it.time }

                // Only add a time that is not in the list yet
                if (sameTime == null) {
                    mutableState.update { current ->
                        current.copy(
                            notificationTimeList = state.value.notificationTimeList()?.let {
                                val existingItem =
                                    NotificationTime(
                                        id = event.time.id(),
                                        time = event.time.time,
                                        enabled = event.time.enabled,
                                        date = today().toString(),
                                        habitId = state.value.habitToEdit?.id ?: state.value.id,
                                    )
                                it + existingItem
                            }
                        )
                    }
                }
            }

            is EditNotificationTime -> {
                val selected = state.value.selectedNotificationTime
                val list = state.value.notificationTimeList()

                if (list != null) {
                    // An entry with the same time but a different id counts as a duplicate. The
                    // entry being edited never counts as its own duplicate.
                    val duplicate = list.firstOrNull {
                        event.time == it.time && it.id() != selected?.id()
                    }
                    // Another entry already has this time: drop the edited one instead
                    if (duplicate != null) {
                        // With no selected entry, a duplicate time leaves the list unchanged.
                        if (selected != null) {
                            mutableState.update {
                                it.copy(
                                    notificationTimeList = state.value.notificationTimeList()?.minus(selected)
                                )
                            }
                        }
                        return
                    }
                }

                // Only the entry whose id matches the selected one gets the new time; all others
                // keep theirs.
                val existingItem =
                    state.value.notificationTimeList()?.map { current ->
                        if (current.id() == selected?.id()) {
                            current.copy(time = event.time)
                        } else current
                    }

                mutableState.update {
                    it.copy(
                        notificationTimeList = existingItem
                    )
                }
            }

            is DeleteNotificationTime -> {
                val list = state.value.notificationTimeList()
                // event.id must be in a non-null list; otherwise item!! throws
                // NullPointerException. When the list is null, ?. skips the call and item is never
                // evaluated.
                val item = list?.firstOrNull { it.id() == event.id }

                mutableState.update {
                    it.copy(
                        notificationTimeList = state.value.notificationTimeList()?.minus(item!!)
                    )
                }
            }

            is SetNotificationTimeEnabled -> {
                // Entries are matched by id and only the enabled flag is copied from the event;
                // the stored time is kept.
                val list = state.value.notificationTimeList()?.map { current ->
                    if (current.id() == event.time.id()) {
                        current.copy(enabled = event.time.enabled)
                    } else current
                }

                mutableState.update { it.copy(notificationTimeList = list) }
            }

            is SetSelectedNotificationTime -> {
                mutableState.update { it.copy(selectedNotificationTime = event.time) }
            }

            is SetIsImportant -> {
                mutableState.update { it.copy(isImportant = event.isImportant) }
            }

            is TemplateClicked -> {
                val name = event.name
                // The click is reported only when an analytics config has been set.
                if (AnalyticsConfig.instance != null) {
                    AppMetrica.reportEvent("rustore Android Template $name clicked")
                }
            }
        }
    }
}
