package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.calendar.util.today
import app.flows.EnabledGate
import app.flows.FilterType
import app.flows.FilteredPageLoader
import app.flows.SettingsContent
import app.habit2.ChangeFilter
import app.habit2.ChatMessage
import app.habit2.HabitState
import app.habit2.OnChangeProgress
import app.main.state.MainState
import app.nav.HabitDetailRoute
import app.resources.Res
import app.resources.cancel_verb
import app.resources.create_habit
import app.resources.profile
import app.resources.settings
import app.resources.stats
import app.resources.update_now
import app.schedule2.StateActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import model.DateList
import org.jetbrains.compose.resources.stringResource

/**
 * The home screen (route "main"), written on the real Compose API after ScreenHelpers.HabitsScreen,
 * whose file stays out (see README), around the first commit's body, SettingsContent: the week pager
 * (MonthCalendar, page 0 the current week, back to the week of the first statistic) with the chosen
 * day's habits from the database (HabitViewModel's state) for Active, the archived habits
 * (HabitsContent) for Archive, important habits first and marked, a tap on a count adding one
 * (OnChangeProgress; the goal marks it done), the habits due on the coming days of this week
 * (ShouldShowFutureHabits through FilteredPageLoader), the scroll buttons and the sync button.
 * Around it: the buttons to the other routes, the Active/Archive filter (ChangeFilter), the
 * update-ready button and undo, which puts the last changed count back. On start EnabledGate asks
 * for today's habits when the main state says they are not generated yet.
 */
@Composable
fun HomeScreen(state: HabitState, mainState: MainState, onEvent: (ChatMessage) -> Unit, navController: NavController) {
    val today = today()
    val currentWeek = remember(today) { weekOf(today) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = EnabledGate(mainState, onEvent, null) as suspend CoroutineScope.() -> Unit)
    // The coming days of the current week: which habits are due on them.
    val weeks = remember(currentWeek) { derivedStateOf { listOf(DateList(ArrayList(currentWeek))) } }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.habits, block = FilteredPageLoader(weeks, onEvent, state, null) as suspend CoroutineScope.() -> Unit)

    val firstMonday = weekOf(state.firstStatDate?.let { LocalDate.parse(it.take(10)) }?.takeIf { it < today } ?: today).first()
    val pageCount = ((currentWeek.first().toEpochDays() - firstMonday.toEpochDays()).toInt() / 7 + 1).coerceAtLeast(1)
    val pagerState = rememberPagerState { pageCount }
    val scope = rememberCoroutineScope()
    val listStates = remember { LinkedHashMap<Int, LazyListState>() }
    // Active habits have no end date or one still ahead; archived ones ended today or earlier.
    val habits = remember(state.habits, state.selectedFilter) {
        state.habits.filter { habit -> (habit.finishDate.date.isNotEmpty() && habit.finishDate.date <= today.toString()) == (state.selectedFilter == FilterType.Archive) }
    }
    val notCurrentWeek = remember(pagerState) { derivedStateOf { pagerState.currentPage != 0 } }
    val scrolled = remember(pagerState) { derivedStateOf { (listStates[pagerState.currentPage]?.firstVisibleItemIndex ?: 0) > 0 } }
    val openDetail = remember(navController) { HabitDetailRoute(navController, 0) }
    // The last change of a count, which undo puts back: the change with the count it replaced.
    var lastChange by remember { mutableStateOf<OnChangeProgress?>(null) }
    val send: (ChatMessage) -> Unit = { event ->
        if (event is OnChangeProgress) lastChange = state.stats.firstOrNull { it.id == event.statId }?.let { event.copy(progress = it.count) }
        onEvent(event)
    }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton({ navController.navigate("create_habit") }) { Text(stringResource(Res.string.create_habit)) }
            TextButton({ navController.navigate("stats_screen") }) { Text(stringResource(Res.string.stats)) }
            TextButton({ navController.navigate("profile_screen") }) { Text(stringResource(Res.string.profile)) }
            TextButton({ navController.navigate("settings_screen") }) { Text(stringResource(Res.string.settings)) }
        }
        Row {
            state.filterTypes.forEach { filter ->
                TextButton({ onEvent(ChangeFilter(filter.type)) }) {
                    Text(stringResource(filter.label), fontWeight = if (filter.type == state.selectedFilter) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
        // The update-ready sheet that UpdateCheckCoroutine opens: its button goes to the store and closes it (StateActionDispatcher kind 1).
        @Suppress("UNCHECKED_CAST")
        val toStore = remember(onEvent) { StateActionDispatcher(mutableStateOf<Any>(false), onEvent as (Any) -> Unit) }
        if (state.isReadyUpdateSheetOpen) TextButton(toStore) { Text(stringResource(Res.string.update_now)) }
        lastChange?.let { change ->
            TextButton({
                onEvent(change)
                lastChange = null
            }) { Text(stringResource(Res.string.cancel_verb)) }
        }
        Box(Modifier.weight(1f)) {
            SettingsContent(true, state, scope, pagerState, listStates, mainState, send, weeks, state.stats, state.showFutureHabits,
                habits, 0f, { id, title -> openDetail(id.toString(), title) }, notCurrentWeek, scrolled)
        }
    }
}

/** The seven days, Monday to Sunday, of the week that holds [date]. */
private fun weekOf(date: LocalDate): List<LocalDate> {
    val monday = date.minus(date.dayOfWeek.isoDayNumber - 1, DateTimeUnit.DAY)
    return (0..6).map { monday.plus(it, DateTimeUnit.DAY) }
}
