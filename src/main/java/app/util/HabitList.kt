/*
 * Puts the rows that habitItems builds into one LazyColumn whose scroll position lives in the
 * caller's lazyListState, so the caller can read or move the scroll.
 */
package app.util

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.habit2.ChatMessage
import app.habit2.HabitState
import app.habit3.Habit
import app.habits.habitItems
import app.main.state.MainState
import java.util.UUID

/**
 * Every argument passes straight through; shimmerOffset defaults to 0.
 */
@Composable
fun HabitList(
    modifier: Modifier,
    state: HabitState,
    shimmerOffset: Float = 0f,
    lazyListState: LazyListState,
    habits: List<Habit>,
    mainState: MainState,
    onEvent: (ChatMessage) -> Unit,
    onNavigateToDetail: (UUID, String) -> Unit,
    weeks: List<Any>,
    completions: List<Any>?,
    itemWidth: Float,
    currentWeek: Int
) {
    LazyColumn(modifier = modifier, state = lazyListState) {
        // habitItems takes its arguments positionally in a different order from this signature
        // (currentWeek before weeks, mainState after them), so any change must keep that order.
        habitItems(
                habits,
                shimmerOffset,
                state,
                onEvent,
                currentWeek,
                weeks,
                mainState,
                onNavigateToDetail,
                completions,
                itemWidth
        )
    }
}
