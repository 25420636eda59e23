/*
 * Builds the category screen's weekly summary. It sets loading, fetches joined habit and
 * statistics rows for the dates of the selected week, counts habits per category and fully
 * completed entries per day, and publishes everything in one state update that also clears
 * loading.
 */
package app.habit

import app.dates.weekDates
import app.statistics.CategoryStats
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class StatisticsCounter(private val owner: CategoryViewModel) {

    suspend fun run() {
        owner.state.update { it.copy(isLoading = true) }

        // One slot per day; each index matches the position of that date in the `weekDates` list.
        val weekStat = MutableList(7) { 0 }

        val habitNames = weekDates(owner.uiState.value.selectedDate)
        // Only the first emission of the flow is used, so later database changes don't refresh
        // this summary.
        val joynedResult = owner.habitRepository.getStatisticsForDaysJoined(habitNames).first()


            // Counts habits per category; null categories are dropped when the list is built
            // below.
            val completeHabit = joynedResult.groupingBy { it.habit.category }.eachCount()


            habitNames.forEachIndexed { index, localDate ->
                var res = 0
                joynedResult.forEach {
                    // A day counts only when count exactly equals maxCount.
                    res += it.statistics.count {
                        it.createDate == localDate &&
                                (it.count == it.maxCount)
                    }
                }
                // For example, if two habits each have a full entry on the third date, weekStat[2]
                // becomes 2.
                weekStat[index] = res
            }

            owner.state.update {
                it.copy(
                    isLoading = false,
                    habitAndStats = joynedResult,
                    numOfDoneByWeek = weekStat,
                    allCategories = completeHabit.mapNotNull { (category, count) -> category?.let { CategoryStats(it, count) } },
                )
            }
    }
}
