/*
 * Holds and edits the state of a habit form that builds and saves a Habit. Two Room flows,
 * watching the template and category tables, are combined with a local MutableStateFlow, so each
 * emitted state carries the latest template and category lists. UI events go through handleEvent.
 * Form events copy values into the local state. Loading, template and save events launch work in
 * viewModelScope, and saving builds a Habit from the combined state before syncing it. The add and
 * edit events for notification times do not leave a second entry holding a time that another entry
 * already has.
 */
package app.habit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import androidx.room.coroutines.createFlow
import app.database.RoomQueryBlock
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.formatTimeHms
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Template
import app.habit3.NotificationTime
import app.habit3.ScheduleEnd
import app.main.AnalyticsConfig
import app.store2.TimeFormatter
import com.sybelix.db.HabitDatabase
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

/**
 * init casts source to HabitSyncRepository to reach the Room database. timeFormatter is only a
 * constructor parameter and is not kept as a property.
 */
class TemplateViewModel(
    timeFormatter: TimeFormatter,
    val source: Dependencies,
    val interactor: HabitSyncer,
    val analytics: AnalyticsConfig
) : ViewModel() {
    /**
     * This is the writable form state that every Set* event updates. It is assigned in init before
     * state is built from it.
     */
    val mutableState: MutableStateFlow<CreateHabitState>

    /**
     * This is the state the UI reads: the local state with templates and categories replaced by
     * the latest database lists. Before the first combination its value is a fresh
     * CreateHabitState.
     */
    val state: StateFlow<CreateHabitState>

    init {
        // If source is any other Dependencies type, this cast throws ClassCastException.
        val repository = source as HabitSyncRepository
        val templateDao = (repository.database.__db as HabitDatabase).templateDao()
        // Each Room flow runs its query again when its named table changes. stateIn keeps the
        // query running for 5000 ms after the last collector leaves, so a short gap does not
        // restart it. Until a result arrives, the value is an empty list.
        val templates = createFlow(
            templateDao.database, false, arrayOf("template"), RoomQueryBlock(1, 6)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<Any?>())
        val categories = createFlow(
            templateDao.database, false, arrayOf("category"), RoomQueryBlock(1, 1)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<Any?>())
        // This must be assigned before the combine below, because combine reads it as a source.
        mutableState = MutableStateFlow(CreateHabitState())
        // combine waits until all three sources have a value. Both table flows start with empty
        // lists, so the first combined state comes at once with no templates and no categories.
        // The unchecked casts do not check element types at this point.
        state = combine(
            mutableState,
            templates,
            categories
        ) { habitState, templateList, categoryList ->
            @Suppress("UNCHECKED_CAST")
            habitState.copy(templates = templateList as List<Template>, categories = categoryList as List<Category>)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), CreateHabitState())
    }

    /**
     * Dispatches one UI event. The when has no else branch, so an event type that is not listed
     * here does nothing.
     */
    fun handleEvent(event: ErrorEvent) {
        when (event) {
            is LoadDataEvent -> {
                // The job object is created and invoked inside the coroutine, so it is cancelled
                // when viewModelScope ends.
                viewModelScope.launch { IconUpdateJob(this@TemplateViewModel)() }
            }

            is ResetEvent -> {
                // Unlike the other jobs, this one is invoked with the launching CoroutineScope as
                // its argument.
                viewModelScope.launch { RequestFetchJob(this@TemplateViewModel)(this) }
            }

            is GetHabitById -> {
                viewModelScope.launch { CopyHabitById(this@TemplateViewModel, event)() }
            }

            is GetTemplateById -> {
                viewModelScope.launch { ApplyTemplate(this@TemplateViewModel, event)() }
            }

            is SaveHabit -> {
                // Every field used for saving comes from state.value, the last combined value, and
                // not from mutableState directly.
                val id = state.value.id
                val schedule = state.value.schedule
                val existing = state.value.habitToEdit
                val stats = state.value.stats
                // Only the saved habit gets the schedule stamped with today's ISO date. The
                // completion handler below still receives the unstamped schedule.
                val newSchedule = schedule.withUpdateDate(today().toString())
                // The current instant is formatted with formatTimeHms and becomes the habit's
                // createDate, so each save stamps the time it was made.
                val now = Clock.System.now()
                // Finds the first stats entry whose createDate equals today's ISO string. If there
                // is none, the result is null.
                val todayEntry = stats.find { it.createDate == today().toString() }
                // startDate uses the date set by SetCreateDate and falls back to startingDate when
                // that date is empty. notificationsTime keeps only the time values and is null
                // when the list is null.
                val updatedHabit = Habit(
                    createDate = formatTimeHms(now),
                    id = id,
                    category = state.value.selectedCategory,
                    title = state.value.name,
                    specification = state.value.description,
                    schedule = newSchedule,
                    finishDate = state.value.scheduleEnd,
                    maxCount = state.value.limit,
                    startDate = state.value.createDate.ifEmpty { state.value.startingDate },
                    isNotifications = state.value.isNotificationsEnabled,
                    notificationsTime = state.value.notificationTimeList?.map { it.time },
                    icon = state.value.selectedIcon,
                    isImportance = state.value.isImportant,
                )
                // invokeOnCompletion runs the handler after SyncHabitChange finishes, whether it
                // completed, failed or was cancelled. The handler gets the habit as it was before
                // editing and the habit being saved.
                viewModelScope.launch {
                    // Syncs the change from the pre-edit habit to updatedHabit and passes along
                    // today's stats entry, which may be null.
                    SyncHabitChange(existing, updatedHabit, todayEntry, this@TemplateViewModel)()
                }.invokeOnCompletion(
                    SaveHabitOnCompletion(
                        this,
                        existing,
                        schedule,
                        todayEntry,
                        stats,
                        updatedHabit,
                        event,
                    )
                )
            }

            is SetTimeToReplace -> {
                // SetSelectedNotificationTime sets this same field. EditNotificationTime reads it
                // to find the entry to change.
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
                mutableState.update { it.copy(searchValue = event.unit) }
            }

            is SetIcon -> {
                mutableState.update { it.copy(selectedIcon = event.icon) }
            }

            is SetLimit -> {
                mutableState.update { it.copy(limit = event.limit) }
            }

            is SetSchedule -> {
                // Schedule and selected days change in one update, so no emitted state has one
                // without the other.
                mutableState.update { it.copy(schedule = event.schedule, selectedDaysItem = event.selectedDays) }
            }

            is SetTime -> {
                // isEnd picks which bound changes: true sets endTime and false sets startTime.
                if (event.isEnd) {
                    mutableState.update { it.copy(endTime = event.time) }
                } else {
                    mutableState.update { it.copy(startTime = event.time) }
                }
            }

            is SetCreateDate -> {
                // The end date is derived from the new create date and the end type. The end type
                // is read from state.value, not from the lambda's argument.
                mutableState.update {
                    val createDate = event.date
                    val endType = state.value.selectedEnd.id
                    // The end date follows the selected interval type
                    var endDate = ""
                    // The types "none" and any unknown type leave endDate empty. Only "custom",
                    // "year" and "month" fill it in.
                    when (endType) {
                        "custom" -> {
                            // The "custom" type keeps the existing end date only when it is on or
                            // after the new create date. For example, a create date 10 days before
                            // the end keeps that end date, while one day after it clears endDate.
                            if (parseIsoDateOrToday(createDate).toEpochDays() <=
                                parseIsoDateOrToday(state.value.scheduleEnd.date).toEpochDays()
                            ) {
                                endDate = state.value.scheduleEnd.date
                            }
                        }

                        "none" -> {}

                        "year" -> {
                            // This gives the same day one calendar year after the create date.
                            endDate = parseIsoDateOrToday(createDate).plus(1, DateTimeUnit.YEAR).toString()
                        }

                        "month" -> {
                            // kotlinx-datetime adds one calendar month. If that month is shorter,
                            // the day is clamped to its last day.
                            endDate = parseIsoDateOrToday(createDate).plus(1, DateTimeUnit.MONTH).toString()
                        }
                    }
                    // The stored type is the selected end id even when endDate was left empty.
                    it.copy(
                        scheduleEnd = ScheduleEnd(date = endDate, type = state.value.selectedEnd.id),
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
                mutableState.update { it.copy(isIconSheetOpen = event.isVisible) }
            }

            is SetTimeSheetVisibility -> {
                mutableState.update { it.copy(isTimeSheetOpen = event.isVisible) }
            }

            is SetSwitchChecked -> {
                // SaveHabit copies this flag into the habit's isNotifications.
                mutableState.update { it.copy(isNotificationsEnabled = event.isChecked) }
            }

            is SetStartingCalendarVisibility -> {
                mutableState.update { it.copy(isStartingCalendarVisible = event.isVisible) }
            }

            is AddNotificationTime -> {
                // The duplicate check compares time values only and ignores ids and enabled flags.
                val list = mutableState.value.notificationTimeList
                val sameTime = list?.firstOrNull { event.time.time == it.time }

                // Only add a time that is not in the list yet
                if (sameTime == null) {
                    // If notificationTimeList is null, let is skipped and the list stays null, so
                    // nothing is added.
                    mutableState.update { current ->
                        current.copy(
                            notificationTimeList = current.notificationTimeList?.let {
                                val newItem =
                                    NotificationTime(
                                        id = event.time.id,
                                        time = event.time.time,
                                        enabled = event.time.enabled,
                                        createDate = today().toString(),
                                        habitId = current.habitToEdit?.id ?: current.id,
                                    )
                                // The new item is appended, so the list keeps the order in which
                                // times were added.
                                it + newItem
                            }
                        )
                    }
                }
            }

            is EditNotificationTime -> {
                // selected is the entry chosen earlier with SetSelectedNotificationTime or
                // SetTimeToReplace.
                val selected = mutableState.value.timeToReplace
                val list = mutableState.value.notificationTimeList

                if (list != null) {
                    // Looks for an entry, other than the selected one, that already has the new
                    // time. For example, with [A 08:00, B 09:00], selected A and new time 09:00,
                    // this finds B. A is then removed and the list becomes [B 09:00].
                    val duplicate = list.firstOrNull {
                        event.time == it.time && it.id != selected?.id
                    }
                    // Another entry already has this time: drop the edited one instead
                    if (duplicate != null) {
                        // With no selected entry nothing is removed, but the event still ends here
                        // without changing any time.
                        if (selected != null) {
                            mutableState.update {
                                it.copy(
                                    notificationTimeList = it.notificationTimeList?.minus(selected)
                                )
                            }
                        }
                        // This returns from handleEvent, so the mapping below is skipped.
                        return
                    }
                }

                // Only the entry whose id matches the selected id gets the new time. All other
                // entries are kept unchanged.
                val updatedList =
                    mutableState.value.notificationTimeList?.map { current ->
                        if (current.id == selected?.id) {
                            current.copy(time = event.time)
                        } else current
                    }

                // The mapped list is written back, and a null list stays null.
                mutableState.update {
                    it.copy(
                        notificationTimeList = updatedList
                    )
                }
            }

            is DeleteNotificationTime -> {
                val list = mutableState.value.notificationTimeList
                // Finds the entry by id. minus then removes the first list element equal to that
                // entry.
                val item = list?.firstOrNull { it.id == event.id }

                mutableState.update {
                    it.copy(
                        notificationTimeList = it.notificationTimeList?.minus(item!!)
                    )
                }
            }

            is SetNotificationTimeEnabled -> {
                // Only the enabled flag of the entry with the matching id changes, and its time
                // stays as it was.
                val list = mutableState.value.notificationTimeList?.map { current ->
                    if (current.id == event.time.id) {
                        current.copy(enabled = event.time.enabled)
                    } else current
                }

                mutableState.update { it.copy(notificationTimeList = list) }
            }

            is SetSelectedNotificationTime -> {
                mutableState.update { it.copy(timeToReplace = event.time) }
            }

            is SetIsImportant -> {
                mutableState.update { it.copy(isImportant = event.isImportant) }
            }

            is TemplateClicked -> {
                // The click is reported to AppMetrica only when AnalyticsConfig.instance is set.
                // The template name is embedded in the event name, so each template produces its
                // own event name.
                val name = event.name
                if (AnalyticsConfig.instance != null) {
                    AppMetrica.reportEvent("rustore Android Template $name clicked")
                }
            }
        }
    }
}
