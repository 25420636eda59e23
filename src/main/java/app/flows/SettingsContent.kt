/*
 * Lays out the home screen's habit body inside a Box: a crossfading filter view, the scroll
 * buttons, a touch-blocking overlay while syncing and a sync button at the bottom. When view is
 * false, only a fade in the primary container color is drawn. The scroll buttons launch
 * delayedStartCoroutine and handlerLookupCoroutine in the given scope, and the overlay runs
 * mainLoopCoroutine so that it swallows pointer events.
 */
package app.flows

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.habit.model.HabitEntry
import app.habit2.ChatMessage
import app.habit2.FutureHabit
import app.habit2.HabitState
import app.habit2.SyncStatisticsAction
import app.habit3.Habit
import app.resources.Res
import app.resources.habits_sync
import app.main.state.MainState
import app.ui.ScreenScaffold
import app.util.AnimatedFade
import app.util.ScrollToButtons
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.DateList
import org.jetbrains.compose.resources.stringResource

@Composable
fun BoxScope.SettingsContent(view: Boolean, state: HabitState, scope: CoroutineScope, navigator: PagerState, colorMap: MutableMap<Int, LazyListState>, mainState: MainState, callback: (ChatMessage) -> Unit, filterState: State<List<DateList>>, items: List<HabitEntry>, videos: List<FutureHabit>, folders: List<Habit>, alphaState: Float, onFilterSelected: (UUID, String) -> Unit, enabledState: State<Boolean>, isEnabled: State<Boolean>) {
    if (!view) {
        AnimatedFade(!view, MaterialTheme.colorScheme.primaryContainer)
        return
    }
    // Crossfade keys on selectedFilter, so switching filters fades from the old list to the new
    // one, and colorMap is passed on as the per-page LazyListState map.
    Crossfade(state.selectedFilter) { filter ->
        FilterListContent(filterState, items, videos, folders, colorMap, state, mainState, alphaState, callback, onFilterSelected, navigator, filter)
    }
    // The lambdas are remembered on what they capture, so they are rebuilt only when the scope,
    // the pager or the map change.
    ScrollToButtons(
        enabledState.value,
        isEnabled.value,
        remember(scope, navigator) { { scope.launch { delayedStartCoroutine(navigator) } } },
        remember(scope, colorMap, navigator) { { scope.launch { handlerLookupCoroutine(navigator, colorMap) } } },
    )
    if (mainState.isSyncing) {
        // Full-size overlay that takes the pointer input while loading
        Box(
            Modifier.fillMaxSize()
                .background(Color.Transparent)
                .pointerInput(Unit) { awaitPointerEventScope { mainLoopCoroutine() } }
        )
    }
    // The button is shown with !state.synced, and a click sends SyncStatisticsAction with an empty
    // lambda.
    ScreenScaffold(
        Modifier.align(Alignment.BottomCenter).padding(16.dp),
        !state.synced,
        stringResource(Res.string.habits_sync),
        onClick = remember(callback) { { callback(SyncStatisticsAction {}) } },
    )
}
