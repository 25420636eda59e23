/*
 * Draws the habit list body for one filter, passing the same habit, folder and state data either
 * to MonthCalendar or to HabitsContent, and nothing for any other FilterType. Each draw reads
 * filterState.value, so a change to that state recomposes whichever view is shown.
 */
package app.flows

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import app.habit.model.HabitEntry
import app.habit2.ChatMessage
import app.habit2.FutureHabit
import app.habit2.HabitState
import app.habit3.Habit
import app.main.state.MainState
import app.util.HabitsContent
import app.util.MonthCalendar
import java.util.UUID
import model.DateList

@Composable
fun FilterListContent(filterState: State<List<DateList>>, items: List<HabitEntry>, videos: List<FutureHabit>, folders: List<Habit>, itemById: MutableMap<Int, LazyListState>, state: HabitState, colorMap: MainState, alphaState: Float, callback: (ChatMessage) -> Unit, onFilterSelected: (UUID, String) -> Unit, navigator: PagerState, filter: FilterType) {
    // Active draws the week pager, Archive the list of archived habits.
    when (filter) {
        FilterType.Active -> MonthCalendar(filterState.value, items, videos, folders, itemById, state, colorMap, alphaState, callback, onFilterSelected, navigator)
        // HabitsContent is given the current composer and 0 directly, and it gets no scroll-state
        // map or pager.
        FilterType.Archive -> HabitsContent(filterState.value, items, folders, state, colorMap, alphaState, callback, onFilterSelected, currentComposer, 0)
        else -> {}
    }
}
