/*
 * Holds the statistics screen's state. A MutableStateFlow carries the selected date and other
 * fields, and uiState overlays the repository's current category list on it, so readers see the
 * latest categories inside one StatisticsState. onEvent is the entry point: a date change updates
 * the state at once, while the loading events start coroutines in viewModelScope. Those coroutines
 * hand this view model to step classes, which read its repositories and state.
 */
package app.habit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.util.today
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.statistics.ChangeSelectedDate
import app.statistics.LoadCategories
import app.statistics.LoadStatistics
import app.statistics.LoadStep
import app.statistics.ResetStep
import app.statistics.StatisticsEvent
import app.statistics.StatisticsState
import app.statistics.StatsRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryViewModel(
    val habitRepository: HabitSyncRepository,
    val repository: HabitSyncer,
) :
    ViewModel() {
        val state: MutableStateFlow<StatisticsState>
        val uiState: StateFlow<StatisticsState>

        init {
            val categories = habitRepository.getCategories()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
            state = MutableStateFlow(StatisticsState())
            // Each emission of either flow copies the latest category list into the latest state,
            // so any categories value written through state is overwritten in uiState.
            uiState = combine(state, categories) { current, list -> current.copy(categories = list) }
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), StatisticsState())
        }

        fun onEvent(event: StatisticsEvent) {
            when (event) {
                is ChangeSelectedDate -> {
                    state.update { it.copy(selectedDate = event.date) }
                }

                is LoadCategories -> {
                    viewModelScope.launch {
                        StatisticsCounter(this@CategoryViewModel).run()
                    }
                }

                is LoadStatistics -> {
                    (viewModelScope.launch {
                        StatisticsLoader(this@CategoryViewModel)()
                    })
                }

                is LoadStep -> {
                    (viewModelScope.launch {
                        StatisticsCollector(this@CategoryViewModel)()
                    })
                }

                is ResetStep -> {
                    (viewModelScope.launch {
                        // The date is set to today before the counter step starts, and both happen
                        // in the same coroutine.
                        state.update { it.copy(selectedDate = today()) }
                        StatisticsCounter(this@CategoryViewModel).run()
                    })
                }

                is StatsRequest -> {
                    viewModelScope.launch { HabitStatsUpdater(this@CategoryViewModel, event)() }
                }
            }
        }
    }
