/*
 * Holds one immutable snapshot of the statistics screen: loading flag, weekly, monthly and
 * three-month done counts, streak, achievements, category breakdowns and the selected date.
 * Changes are made by copying the data class with new field values.
 */
package app.statistics

import app.calendar.util.today
import app.habit.model.HabitEntry
import app.habit.model.HabitSnapshot
import app.habit3.Category
import app.habit3.Habit
import kotlinx.datetime.LocalDate
import java.time.DayOfWeek

data class StatisticsState(
    val isLoading: Boolean,
    val allStatsByWeek: List<HabitEntry>,
    val habitAndStats: List<HabitSnapshot>,
    val certainStats: List<HabitSnapshot>,
    val firstStatDate: String,
    val prevWeekButtonEnabled: Boolean,
    val habitAchievements: ProfileCounts?,
    val numOfDoneByWeek: List<Int>,
    val numOfDoneByWeekForChart: Map<DayOfWeek, Int>,
    val numOfDoneByWeeksOfMonth: Map<Int, Int>,
    val numOfDoneByThreeMonths: Map<Int, Int>,
    val achievementMonth: Int,
    val achievementDay: Int,
    val streak: Int,
    val selectedDate: LocalDate,
    val categoriesByWeekList: Map<String, List<CategoryStats>>,
    val allCategories: List<CategoryStats>,
    val statsCount: Int,
    val categories: List<Category> = emptyList(),
    val habits: List<Habit> = emptyList(),
) {
    /**
     * Builds the starting state: not loading, with empty lists and maps and zero counters.
     * firstStatDate is today() as text and selectedDate is today(), both read once at
     * construction. numOfDoneByWeek starts as seven zeros instead of an empty list, so code that
     * reads it by index finds a value in each slot. categories and habits are left out here and
     * take the primary constructor's empty-list defaults.
     */
    constructor() : this(
        isLoading = false,
        allStatsByWeek = emptyList(),
        habitAndStats = emptyList(),
        certainStats = emptyList(),
        firstStatDate = today().toString(),
        prevWeekButtonEnabled = true,
        habitAchievements = null,
        numOfDoneByWeek = List(7) { 0 },
        numOfDoneByWeekForChart = emptyMap(),
        numOfDoneByWeeksOfMonth = emptyMap(),
        numOfDoneByThreeMonths = emptyMap(),
        achievementMonth = 0,
        achievementDay = 0,
        streak = 0,
        selectedDate = today(),
        categoriesByWeekList = emptyMap(),
        allCategories = emptyList(),
        statsCount = 0
    )
}
