package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.calendar.util.today
import app.habit.model.HabitEntry
import app.habit2.ChatMessage
import app.habit2.FutureHabit
import app.habit2.HabitState
import app.habit3.Habit
import app.main.state.MainState
import app.screens.EmptyScreen
import app.screens.EmptyScreenType
import java.util.UUID
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import model.DateList

/**
 * The week pager of the home screen's active habits (FilterListContent's calendar branch): page 0
 * is the current week (the page that DelayedStartCoroutine returns to), each further page a week
 * earlier. A tap on a day chooses it; the list below shows the day's rows of [habits] from [stats],
 * or, for a coming day, the habits that [futureHabits] mark as due then. The list's state is kept
 * in [listStates] under the current page, for the back-to-top button (HandlerLookupCoroutine).
 */
@Composable
fun MonthCalendar(weeks: List<DateList>, stats: List<HabitEntry>, futureHabits: List<FutureHabit>, habits: List<Habit>, listStates: MutableMap<Int, LazyListState>, state: HabitState, mainState: MainState, itemWidth: Float, onEvent: (ChatMessage) -> Unit, onNavigateToDetail: (UUID, String) -> Unit, pagerState: PagerState) {
    val today = today()
    val monday = today.minus(today.dayOfWeek.isoDayNumber - 1, DateTimeUnit.DAY)
    var selectedDate by remember { mutableStateOf(today) }
    val listState = rememberLazyListState()
    val page = pagerState.currentPage
    DisposableEffect(page, listState) {
        listStates[page] = listState
        onDispose { listStates.remove(page) }
    }
    Column(Modifier.fillMaxSize()) {
        HorizontalPager(pagerState, reverseLayout = true) { week ->
            val first = monday.minus(week * 7, DateTimeUnit.DAY)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                (0..6).map { first.plus(it, DateTimeUnit.DAY) }.forEach { day ->
                    Text(day.dayOfMonth.toString(), Modifier.clickable { selectedDate = day }.padding(8.dp),
                        fontWeight = if (day == selectedDate) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
        val dayStats = stats.filter { it.createDate.take(10) == selectedDate.toString() }
        val dayHabits = if (selectedDate > today) {
            habits.filter { habit -> futureHabits.any { it.habitId == habit.id && it.date == selectedDate && it.show } }
        } else {
            habits.filter { habit -> dayStats.any { it.habitId == habit.id } }
        }
        if (dayHabits.isEmpty()) {
            EmptyScreen(EmptyScreenType.Active)
        } else {
            HabitList(Modifier.fillMaxSize(), state, 0f, listState, dayHabits, mainState, onEvent, onNavigateToDetail,
                weeks, dayStats, itemWidth, page)
        }
    }
}
