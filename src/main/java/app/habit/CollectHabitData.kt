package app.habit

import app.filter.HabitFilter
import app.habit2.HabitEntry

class CollectHabitData(
    private val viewModel: HabitsViewModel,
    private val aggregated: ArrayList<HabitEntry>,
    private val filter: HabitFilter,
) {

    suspend operator fun invoke() {

        val data = viewModel.settings.dataStore.data
        val mapper = FilterMapper(viewModel, aggregated, filter)

        // This suspends for as long as the DataStore flow stays active, and each emitted value
        // goes through FilterMapper.
        data.collect { value ->
            mapper(value)
        }
    }
}
