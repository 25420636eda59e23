package app.flows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.functions.LookupHandler
import app.habit2.HabitState
import app.main.state.MainState
import app.nav.Navigator
import app.util.HabitsContent
import app.util.MonthCalendar

@Composable
fun FilterListContent(filterState: State<List<FilterType>>, items: List<HabitItem>, videos: List<VideoItem>, folders: List<FolderItem>, itemById: Map<Int, LookupHandler>, state: HabitState, colorMap: MainState, alphaState: Float, callback: OnItemClick, onFilterSelected: OnFilterSelected, navigator: Navigator, filter: FilterType) {
    // Only Calendar and List draw anything; any other filter leaves this area empty.
    when (filter) {
        // Only the calendar view gets videos, itemById and navigator.
        FilterType.Calendar -> MonthCalendar(filterState.value, items, videos, folders, itemById, state, colorMap, alphaState, callback, onFilterSelected, navigator)
        FilterType.List -> HabitsContent(filterState.value, items, folders, state, colorMap, alphaState, callback, onFilterSelected)
        else -> {}
    }
}
