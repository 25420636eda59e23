/*
 * Holds the immutable state of the habit list: habits, their entries and snapshots, the selected
 * date, visibility and sheet flags, sync status, filters and future-habit entries. As a data class
 * it offers copy(), which gives a changed state and leaves the old one unchanged.
 */
package app.habit2

import app.calendar.util.today
import app.flows.FilterType
import app.flows.HabitsFilter
import app.habit.model.HabitEntry
import app.habit.model.HabitSnapshot
import app.habit3.Habit
import app.habit3.HabitIconTitle
import app.resources.FilterLabels
import kotlinx.datetime.LocalDate
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The defaults give a starting state with showLoader and synced true, the Active filter selected,
 * a ten-second syncTimer and two filter entries, Active then Archive. futureHabits is keyed by
 * String, not UUID.
 */
data class HabitState(
    val habitsAndStats: List<HabitSnapshot> = emptyList(),
    val habits: List<Habit> = emptyList(),
    val stats: List<HabitEntry> = emptyList(),
    val selectedDate : LocalDate = today(),
    val progressChanged : Boolean = false,
    val isAddingHabit : Boolean = false,
    val isCompletedVisible : Boolean = true,
    val isUncompletedVisible : Boolean = true,
    val firstStatDate : String? = null,
    val hasNotifications : Boolean = false,
    val isInactiveSheetOpen : Boolean = false,
    val isReadyUpdateSheetOpen : Boolean = false,
    val updateProgress : Int = 0,
    val selectedFilter : FilterType = FilterType.Active,
    val synced : Boolean = true,
    val syncTimer : Duration = 10.seconds,
    val filterTypes: List<HabitsFilter> = listOf(
        HabitsFilter(FilterType.Active, FilterLabels.ActiveHabits),
        HabitsFilter(FilterType.Archive, FilterLabels.ArchivedHabits)
    ),
    val futureHabits : Map<String,FutureHabit> = mapOf(),
    val showFutureHabits : List<FutureHabit> = listOf(),
    val isFormedHabitSheetOpen : Boolean = false,
    val formedHabit : HabitIconTitle? = null,
    val showLoader : Boolean = true
)
