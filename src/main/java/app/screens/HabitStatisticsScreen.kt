package app.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dates.weekDates
import app.statistics.StatisticsContent
import app.statistics.StatisticsEvent
import app.statistics.StatisticsState
import app.statistics.StatisticsTopBar
import app.statistics.StatsRequest
import java.util.UUID

/**
 * One habit's statistics (route habit_statistics/{id}/{name}, CategoryViewModel): the lines of
 * ScreenHelpers.HabitStatisticsScreen (app/util/ScreenHelpers.kt stays out, see its README line) on
 * the built names: its load is StatsRequest over the selected week's days (HabitStatsUpdater), its
 * period the state's selectedDate.
 */
@Composable
fun HabitStatisticsScreen(
    state: StatisticsState,
    habitId: UUID?,
    title: String?,
    onEvent: (StatisticsEvent) -> Unit,
    onNavigateBack: () -> Unit
) {
    // Runs on first composition and again on every change of the selected week.
    LaunchedEffect(state.selectedDate) {
        habitId?.let { onEvent(StatsRequest(it, weekDates(state.selectedDate))) }
    }
    Scaffold(
            topBar = { StatisticsTopBar(title, onNavigateBack) }
    ) { paddingValues ->
        StatisticsContent(paddingValues, state, onEvent)
    }
}
