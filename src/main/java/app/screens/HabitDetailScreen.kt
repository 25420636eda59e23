package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.habit2.ArchiveHabitAction
import app.habit2.DeleteHabitAction
import app.habit2.GetHabitStatsByIdAction
import app.habit2.HabitDetailState
import app.habit2.HabitUiAction
import app.habit2.RenewHabitAction
import app.habit2.SetDeleteSheetVisibilityAction
import app.habit3.ScheduleEnd
import app.resources.Res
import app.resources.achievements
import app.resources.add_to_archive
import app.resources.completed
import app.resources.confirm_delete
import app.resources.delete_habit
import app.resources.resume
import app.resources.skipped
import app.resources.stats
import app.resources.streak
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.DayPosition
import org.jetbrains.compose.resources.stringResource
import java.time.YearMonth
import java.util.UUID

/**
 * A habit's detail (route habit_detail_screen/{id}/{name}): its achievements as StatisticsLoader2
 * counts them (completed = current run, total = longest streak, count = days skipped), the calendar
 * of its done days, and archive / renew / delete. [onNavigateBack] leaves the screen (also after a
 * delete), [onNavigate] opens its statistics (id, name).
 */
@Composable
fun HabitDetailScreen(
    habitId: UUID,
    name: String,
    state: HabitDetailState,
    onEvent: (HabitUiAction) -> Unit,
    onNavigateBack: () -> Unit,
    onNavigate: (String, String) -> Unit,
) {
    LaunchedEffect(habitId) { onEvent(GetHabitStatsByIdAction(arrayListOf<Any>(), habitId)) }
    // A day counts as done when its progress reached the habit's count for the day.
    val doneDays = state.certainStats.filter { it.count == it.maxCount }.map { it.createDate }.toSet()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(state.habit?.title ?: name, style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(Res.string.achievements), style = MaterialTheme.typography.titleMedium)
        val achievements = state.achievements
        Text("${stringResource(Res.string.completed)}: ${achievements?.completed ?: 0}")
        Text("${stringResource(Res.string.streak)}: ${achievements?.total ?: 0}")
        Text("${stringResource(Res.string.skipped)}: ${achievements?.count ?: 0}")
        val now = YearMonth.now()
        val calendarState = rememberCalendarState(startMonth = now.minusMonths(12), endMonth = now, firstVisibleMonth = now)
        HorizontalCalendar(state = calendarState, dayContent = { day ->
            val done = day.position == DayPosition.MonthDate && day.date.toString() in doneDays
            Box(
                Modifier.height(40.dp).clip(CircleShape)
                    .background(if (done) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface)
                    .semantics { if (done) contentDescription = "done ${day.date}" },
                contentAlignment = Alignment.Center
            ) { if (day.position == DayPosition.MonthDate) Text(day.date.dayOfMonth.toString()) }
        })
        Row {
            TextButton(onClick = { onNavigate(habitId.toString(), state.habit?.title ?: name) }) { Text(stringResource(Res.string.stats)) }
            val habit = state.habit
            if (state.isInArchive && habit != null) {
                // Renewed, the habit has no end any more.
                TextButton(onClick = { onEvent(RenewHabitAction(habit.copy(finishDate = ScheduleEnd(date = "", type = "custom"), synced = false))) }) {
                    Text(stringResource(Res.string.resume))
                }
            } else {
                TextButton(onClick = { onEvent(ArchiveHabitAction) }) { Text(stringResource(Res.string.add_to_archive)) }
            }
            TextButton(onClick = { onEvent(SetDeleteSheetVisibilityAction(true)) }) { Text(stringResource(Res.string.delete_habit)) }
        }
        if (state.isDeleteSheetOpen) {
            TextButton(onClick = {
                onEvent(SetDeleteSheetVisibilityAction(false))
                onEvent(DeleteHabitAction({ onNavigateBack() }, { }))
            }) { Text(stringResource(Res.string.confirm_delete)) }
        }
    }
}
