package app.habit

import androidx.datastore.preferences.core.Preferences
import app.flows.FilterType
import app.habit.model.HabitEntry
import app.util.today

/**
 * One step of CollectHabitData: each time the settings emit, [aggregated] is filled again with the
 * stored statistics of the habits that [filter] shows, as the home screen splits them: Archive the
 * habits whose end date has passed, Active the others.
 */
class FilterMapper(
    private val viewModel: HabitsViewModel,
    private val aggregated: ArrayList<HabitEntry>,
    private val filter: FilterType,
) {
    suspend operator fun invoke(value: Preferences) {
        val today = today().toString()
        val repository = viewModel.database
        val shown = repository.habitDao.getHabits()
            .filter { (it.finishDate.date.isNotEmpty() && it.finishDate.date <= today) == (filter == FilterType.Archive) }
            .map { it.id }
        aggregated.clear()
        aggregated.addAll(repository.statisticsDatabase.getAllStatistics().filter { it.habitId in shown })
    }
}
