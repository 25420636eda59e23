package app.habit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.CategoryEvent
import app.category.CategoryState
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryViewModel(
    habitRepository: HabitSyncRepository,
    val repository: HabitSyncer,
) :
    ViewModel() {
        /**
         * uiState always takes categories from the repository flow, so any categories value
         * written into state is replaced by combine.
         */
        val state: MutableStateFlow<CategoryState>
        val uiState: StateFlow<CategoryState>

        /**
         * Categories start as an empty list and stay shared for 5 seconds after the last collector
         * leaves, so a brief unsubscribe does not restart the query.
         */
        init {
            val categories = habitRepository.getCategories()
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
            state = MutableStateFlow(CategoryState())
            uiState = combine(state, categories) { current, list -> current.copy(categories = list) }
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), CategoryState())
        }

        fun onEvent(event: CategoryEvent) {
            when (event) {
                is CategoryEvent.ChangeSelectedDate -> {
                    state.update { it.copy(selectedDate = event.date) }
                }

                is CategoryEvent.LoadCategories -> {
                    // Loaders run in viewModelScope and are cancelled when the view model is
                    // cleared.
                    viewModelScope.launch {
                        CategoryLoader()
                    }
                }

                is CategoryEvent.LoadStatistics -> {
                    (viewModelScope.launch {
                        StatisticsLoader(event)
                    })
                }

                is CategoryEvent.LoadStep -> {
                    (viewModelScope.launch {
                        StatisticsStepLoader()
                    })
                }

                is CategoryEvent.ResetStep -> {
                    (viewModelScope.launch {
                        StatisticsResetLoader()
                    })
                }
            }
        }
    }
