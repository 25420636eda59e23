package app.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.dates.weekDates
import app.resources.Res
import app.resources.back_arrow
import app.resources.completed
import app.resources.forward_arrow
import app.resources.habits_done
import app.resources.habits_for_month
import app.resources.months_3_tab
import app.resources.navigate_back
import app.resources.no_statistics
import app.resources.press_back
import app.resources.press_forward
import app.resources.skipped
import app.resources.stats
import app.resources.streak
import app.resources.to_current_week
import app.resources.today
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import java.time.format.TextStyle
import java.util.Locale

// The parts of the statistics screens (ComposeUtilKt.BottomNavigation, the statistics of all habits,
// and app/screens/HabitStatisticsScreen.kt, one habit's), over CategoryViewModel's StatisticsState.

/** A tab of the statistics screen: its [title] over the pager, and its page. */
interface NavTab {
    val title: String

    /** The page; [dimension] is the screen width in dp. */
    @Composable
    fun Content(dimension: Int)
}

/**
 * The week tab: the selected week (arrows to the weeks before and after, a way back to this week),
 * its done days a day, its categories and its habits; a habit opens its statistics through
 * [onNavigate] (id, title).
 */
class NavItem(
    override val title: String,
    val onEvent: (StatisticsEvent) -> Unit,
    val state: StatisticsState,
    val onNavigate: (Any?, Any?) -> Unit,
) : NavTab {
    @Composable
    override fun Content(dimension: Int) {
        val week = weekDates(state.selectedDate)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            WeekSwitch(week, state, onEvent)
            TextButton(onClick = { onEvent(ResetStep) }) { Text(stringResource(Res.string.to_current_week)) }
            Text("${stringResource(Res.string.habits_done)}: ${state.numOfDoneByWeek.sum()}", style = MaterialTheme.typography.titleMedium)
            // A bar a day, Monday to Sunday, as high as the habits done that day.
            val most = state.numOfDoneByWeek.maxOrNull()?.coerceAtLeast(1) ?: 1
            Row(Modifier.fillMaxWidth().height(120.dp), verticalAlignment = Alignment.Bottom) {
                week.zip(state.numOfDoneByWeek).forEach { (day, count) ->
                    Column(Modifier.width((dimension / 7).dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Box(Modifier.width(16.dp).height((80 * count / most).dp).background(MaterialTheme.colorScheme.primary))
                        Text(count.toString(), Modifier.semantics { contentDescription = "$day: $count" })
                    }
                }
            }
            state.allCategories.forEach { Text("${it.category.title}: ${it.count}") }
            state.habitAndStats.forEach { snapshot ->
                val done = snapshot.statistics.count { it.createDate in week && it.count == it.maxCount }
                Text(
                    "${snapshot.habit.title}: $done/${week.size}",
                    Modifier.fillMaxWidth().clickable { onNavigate(snapshot.habit.id, snapshot.habit.title) }.padding(vertical = 8.dp)
                )
            }
        }
    }
}

/** The month tab: the streak, today's and this month's done habits, this month by weeks and the last three months. */
class SimpleNavItem(
    override val title: String,
    val state: StatisticsState,
) : NavTab {
    @Composable
    override fun Content(dimension: Int) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            if (state.statsCount == 0) Text(stringResource(Res.string.no_statistics))
            Text("${stringResource(Res.string.streak)}: ${state.streak}", style = MaterialTheme.typography.titleMedium)
            Text("${stringResource(Res.string.today)}: ${state.achievementDay}")
            Text("${stringResource(Res.string.habits_for_month)}: ${state.achievementMonth}")
            state.numOfDoneByWeeksOfMonth.forEach { (week, count) -> Text("$week: $count") }
            Text(stringResource(Res.string.months_3_tab), style = MaterialTheme.typography.titleMedium)
            state.numOfDoneByThreeMonths.forEach { (month, count) ->
                Text("${java.time.Month.of(month).getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())}: $count")
            }
        }
    }
}

/** The title bar of the statistics screen. */
@Composable
fun StatisticsTopBar() {
    Text(stringResource(Res.string.stats), Modifier.padding(16.dp), style = MaterialTheme.typography.headlineSmall)
}

/** The title bar of one habit's statistics: back, and the habit's [title]. */
@Composable
fun StatisticsTopBar(title: String?, onNavigateBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onNavigateBack) {
            Icon(painterResource(Res.drawable.back_arrow), contentDescription = stringResource(Res.string.navigate_back))
        }
        Text(title.orEmpty(), style = MaterialTheme.typography.headlineSmall)
    }
}

/**
 * The statistics screen's tabs over their pages. The streak is counted back to the first
 * statistics date (LoadStatistics), so the month's counts and the streak (LoadStep) are asked for
 * again once that date is loaded.
 */
@Composable
fun StatisticsContent(
    padding: PaddingValues,
    pagerState: PagerState,
    dimension: Int,
    tabs: List<NavTab>,
    state: StatisticsState,
    onEvent: (StatisticsEvent) -> Unit,
    scope: CoroutineScope,
) {
    LaunchedEffect(state.firstStatDate) { onEvent(LoadStep) }
    Column(Modifier.padding(padding)) {
        TabRow(selectedTabIndex = pagerState.currentPage) {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(tab.title) }
                )
            }
        }
        HorizontalPager(pagerState) { page -> tabs[page].Content(dimension) }
    }
}

/**
 * One habit's statistics (StatsRequest, HabitStatsUpdater): its current streak, longest streak and
 * days skipped, and the selected week's days, the done ones marked.
 */
@Composable
fun StatisticsContent(padding: PaddingValues, state: StatisticsState, onEvent: (StatisticsEvent) -> Unit) {
    val week = weekDates(state.selectedDate)
    val doneDays = state.allStatsByWeek.filter { it.count == it.maxCount }.map { it.createDate }.toSet()
    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
        // The figures show once they are counted.
        state.habitAchievements?.let { achievements ->
            Text("${stringResource(Res.string.completed)}: ${achievements.completed}")
            Text("${stringResource(Res.string.streak)}: ${achievements.total}")
            Text("${stringResource(Res.string.skipped)}: ${achievements.count}")
        }
        WeekSwitch(week, state, onEvent)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            week.forEach { day ->
                val done = day in doneDays
                Box(
                    Modifier.width(32.dp).height(32.dp)
                        .background(if (done) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface)
                        .semantics { if (done) contentDescription = "done $day" },
                    contentAlignment = Alignment.Center
                ) { Text(day.takeLast(2)) }
            }
        }
    }
}

/** The selected week (first to last day) between the arrows to the week before and the week after. */
@Composable
private fun WeekSwitch(week: List<String>, state: StatisticsState, onEvent: (StatisticsEvent) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onEvent(ChangeSelectedDate(state.selectedDate.minus(DatePeriod(days = 7)))) }, enabled = state.prevWeekButtonEnabled) {
            Icon(painterResource(Res.drawable.back_arrow), contentDescription = stringResource(Res.string.press_back))
        }
        Text("${week.first()} – ${week.last()}")
        IconButton(onClick = { onEvent(ChangeSelectedDate(state.selectedDate.plus(DatePeriod(days = 7)))) }) {
            Icon(painterResource(Res.drawable.forward_arrow), contentDescription = stringResource(Res.string.press_forward))
        }
    }
}
