/*
 * Holds the immutable state for one habit's detail screen: the habit, its entries, the selected
 * date, achievement counts and one flag for each sheet or ongoing deletion.
 */
package app.habit2

import app.calendar.util.today
import app.habit.model.HabitEntry
import app.habit3.Habit
import app.statistics.ProfileCounts
import kotlinx.datetime.LocalDate

/**
 * Every field has a default, so HabitDetailState() is a valid starting state with habit null, no
 * entries and today as selectedDate; firstStatDate is a String rather than a LocalDate.
 */
data class HabitDetailState (
    val habit : Habit? = null,
    val certainStats : List<HabitEntry> = emptyList(),
    val selectedDate : LocalDate = today(),
    val firstStatDate: String? = null,
    val achievements: ProfileCounts? = null,
    val isInArchive : Boolean = false,
    val isArchiveSheetOpen : Boolean = false,
    val isArchiveInfoSheetOpen: Boolean = false,
    val isDeleteSheetOpen : Boolean = false,
    val isDeletingHabit: Boolean = false,
    val isRenewHabitSheetOpen : Boolean = false,
    val isConfirmEditSheetOpen : Boolean = false
)
