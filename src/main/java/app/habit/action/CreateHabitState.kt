/*
 * Immutable snapshot of the habit-creation screen in which every field has a default, so
 * CreateHabitState() alone is a valid start and changes are expected through copy. Each instance
 * built without an explicit id draws a fresh random UUID, so two default instances are never
 * equal. startingDate is computed from today() at construction, not fixed once.
 * notificationTimeList may be null as well as empty, and readers must handle both. Dates and times
 * are held as plain Strings. Visibility of each sheet and calendar is a separate Boolean, and
 * limit starts at 1.
 */
package app.habit.action

import app.calendar.util.today
import app.habit.model.HabitEntry
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Icon
import app.habit3.NotificationTime
import app.habit3.Schedule
import app.habit3.ScheduleEnd
import app.habit3.Template
import app.schedule2.DaysItem
import app.schedule2.EndItem
import java.util.UUID

data class CreateHabitState(
    val id: UUID = UUID.randomUUID(),
    val habitToEdit: Habit? = null,
    val stats: List<HabitEntry> = listOf(),
    val templates: List<Template> = listOf(),
    val isCopy: Boolean = false,
    val isTemplate: Boolean = false,
    val icons: List<Icon> = listOf(),
    val selectedIcon: Icon? = null,
    val notificationTimeList: List<NotificationTime>? = listOf(),
    val timeToReplace: NotificationTime? = null,
    val name: String = "",
    val createDate: String = "",
    val description: String = "",
    val searchValue: String = "",
    val categories: List<Category> = listOf(),
    val selectedCategory: Category? = null,
    val limit: Int = 1,
    val isDataChanged: Boolean = false,
    val schedule: Schedule = Schedule(),
    val saveForCurrent: Boolean? = null,
    val selectedDaysItem: DaysItem = DaysItem(),
    val selectedCustomDaysItem: DaysItem = DaysItem(),
    val selectedEnd: EndItem = EndItem(),
    val scheduleEnd: ScheduleEnd = ScheduleEnd(),
    val isNotificationsEnabled: Boolean = false,
    val showStartingDate: Boolean = true,
    val startingDate: String = today().toString(),
    val isImportant: Boolean = false,
    val isIconSheetOpen: Boolean = false,
    val isDaysSheetOpen: Boolean = false,
    val isEndSheetOpen: Boolean = false,
    val isStartingCalendarVisible: Boolean = false,
    val isIntervalSheetOpen: Boolean = false,
    val isDeleteSheetOpen: Boolean = false,
    val isTimeSheetOpen: Boolean = false,
    val startTime: String = "",
    val endTime: String = "",
)
