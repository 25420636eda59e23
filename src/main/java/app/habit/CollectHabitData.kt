/*
 * Feeds each value of the stats store's data flow into one FilterMapper built over the given
 * aggregate list and filter, suspending for as long as the flow keeps emitting.
 */
package app.habit

import app.flows.FilterType
import app.habit.model.HabitEntry

class CollectHabitData(
    private val viewModel: HabitsViewModel,
    private val aggregated: ArrayList<HabitEntry>,
    private val filter: FilterType,
) {

    suspend operator fun invoke() {

        val data = viewModel.statsRepository.store.data
        val mapper = FilterMapper(viewModel, aggregated, filter)

        data.collect { value ->
            mapper(value)
        }
    }
}
