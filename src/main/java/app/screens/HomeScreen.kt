package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.calendar.util.today
import app.flows.EnabledGate
import app.flows.FilterType
import app.flows.FilteredPageLoader
import app.habit.model.HabitEntry
import app.habit2.ChangeFilter
import app.habit2.ChatMessage
import app.habit2.HabitState
import app.habit2.OnChangeProgress
import app.habit3.Habit
import app.main.state.MainState
import app.nav.HabitDetailRoute
import app.resources.Res
import app.resources.cancel_verb
import app.resources.completed
import app.resources.create_habit
import app.resources.important_habit
import app.resources.no_archive_habits
import app.resources.no_current_habits
import app.resources.profile
import app.resources.settings
import app.resources.stats
import app.resources.to_current_week
import app.resources.update_now
import app.schedule2.StateActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import model.DateList
import org.jetbrains.compose.resources.stringResource

/**
 * The home screen (route "main"), written on the real Compose API after ScreenHelpers.HabitsScreen,
 * whose file stays out (see README): a week pager from the week of the first statistic to the
 * current week (the last page), the habits of the chosen day from the database (HabitViewModel's
 * state), a tap on a habit's count adding one (OnChangeProgress; the goal marks it done, undo puts
 * the count back), important habits first and marked, the Active/Archive filter (ChangeFilter), the
 * habits due on the coming days of this week (ShouldShowFutureHabits through FilteredPageLoader),
 * and the buttons to the other routes. On start EnabledGate asks for today's habits when the main
 * state says they are not generated yet.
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
    val pagerState = rememberPagerState(initialPage = pageCount - 1) { pageCount }
    val scope = rememberCoroutineScope()
    var selectedDate by remember { mutableStateOf(today) }
    // The last change of a count, which undo puts back: the row and its count before the change.
    var lastChange by remember { mutableStateOf<Pair<HabitEntry, Habit>?>(null) }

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
        if (pagerState.currentPage != pageCount - 1) {
            TextButton({ scope.launch { pagerState.animateScrollToPage(pageCount - 1) } }) { Text(stringResource(Res.string.to_current_week)) }
        }
        HorizontalPager(pagerState) { page ->
            val monday = currentWeek.first().minus((pageCount - 1 - page) * 7, DateTimeUnit.DAY)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                weekOf(monday).forEach { day ->
                    Text(day.dayOfMonth.toString(), Modifier.clickable { selectedDate = day }.padding(8.dp),
                        fontWeight = if (day == selectedDate) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
        lastChange?.let { (entry, habit) ->
            TextButton({
                onEvent(OnChangeProgress(entry.count, entry.maxCount, entry.id, habit.id, habit.schedule, selectedDate))
                lastChange = null
            }) { Text(stringResource(Res.string.cancel_verb)) }
        }
        HabitsOfDay(state, selectedDate, today, navController) { entry, habit ->
            lastChange = entry to habit
            onEvent(OnChangeProgress(entry.count.coerceAtLeast(0) + 1, entry.maxCount, entry.id, habit.id, habit.schedule, selectedDate))
        }
    }
}

/**
 * The habits of [date] under the selected filter, important ones first: Active shows the day's
 * rows of the habits not archived (or, for a coming day, the habits due then), Archive the habits
 * whose end date has passed.
 */
@Composable
private fun HabitsOfDay(state: HabitState, date: LocalDate, today: LocalDate, navController: NavController, onProgress: (HabitEntry, Habit) -> Unit) {
    val archived = { habit: Habit -> habit.finishDate.date.isNotEmpty() && habit.finishDate.date <= today.toString() }
    val rows: List<Pair<Habit, HabitEntry?>> = when {
        state.selectedFilter == FilterType.Archive -> state.habits.filter(archived).map { it to null }
        date > today -> state.habits.filter { habit -> state.showFutureHabits.any { it.habitId == habit.id && it.date == date && it.show } }.map { it to null }
        else -> state.stats.filter { it.createDate.take(10) == date.toString() }
            .mapNotNull { entry -> state.habits.firstOrNull { it.id == entry.habitId && !archived(it) }?.let { it to entry } }
    }.sortedByDescending { it.first.isImportance }
    if (rows.isEmpty()) {
        val empty = if (state.selectedFilter == FilterType.Archive) Res.string.no_archive_habits else Res.string.no_current_habits
        Text(stringResource(empty), Modifier.padding(top = 16.dp))
        return
    }
    val openDetail = remember(navController) { HabitDetailRoute(navController, 0) }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        rows.forEach { (habit, entry) ->
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                if (habit.isImportance) Text("★ " + stringResource(Res.string.important_habit), color = MaterialTheme.colorScheme.error)
                Text(habit.title, Modifier.weight(1f).clickable { openDetail(habit.id.toString(), habit.title) }.padding(horizontal = 8.dp))
                if (entry != null) {
                    if (entry.count >= entry.maxCount) {
                        Text(stringResource(Res.string.completed), Modifier.padding(horizontal = 8.dp))
                    }
                    // A row not yet marked holds -1 (its first count); undone by hand is -1 too.
                    Text("${entry.count.coerceAtLeast(0)}/${entry.maxCount}",
                        Modifier.clickable(enabled = entry.count < entry.maxCount) { onProgress(entry, habit) }.padding(8.dp))
                }
            }
        }
    }
}

/** The seven days, Monday to Sunday, of the week that holds [date]. */
private fun weekOf(date: LocalDate): List<LocalDate> {
    val monday = date.minus(date.dayOfWeek.isoDayNumber - 1, DateTimeUnit.DAY)
    return (0..6).map { monday.plus(it, DateTimeUnit.DAY) }
}
