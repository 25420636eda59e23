package app.flows

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.nav.DispatchLambda
import app.functions.ActionLambda
import app.functions.LookupHandler
import app.generated.resources.Res
import app.generated.resources.action_button_label
import app.habit2.HabitState
import app.main.state.MainState
import app.nav.Navigator
import app.ui.ScreenScaffold
import app.util.AnimatedFade
import app.util.ScrollToButtons
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource

@Composable
fun BoxScope.SettingsContent(view: Boolean, state: HabitState, scope: CoroutineScope, navigator: Navigator, colorMap: Map<Int, LookupHandler>, mainState: MainState, callback: OnItemClick, filterState: State<List<FilterType>>, items: List<HabitItem>, videos: List<VideoItem>, folders: List<FolderItem>, alphaState: Float, onFilterSelected: OnFilterSelected, enabledState: State<Boolean>, isEnabled: State<Boolean>) {
    // A hidden view shows only the fade and none of the content, buttons or overlay.
    if (!view) {
        AnimatedFade(!view, MaterialTheme.colorScheme.c)
        return
    }
    // The Crossfade key is selectedFilter, so changing filters fades between the old and new
    // content.
    Crossfade(state.selectedFilter) { filter ->
        FilterListContent(filterState, items, videos, folders, colorMap, state, mainState, alphaState, callback, onFilterSelected, navigator, filter)
    }
    // Both handlers are remembered on their inputs, so they are rebuilt only when scope, navigator
    // or colorMap change.
    ScrollToButtons(
        enabledState.value,
        isEnabled.value,
        remember(scope, navigator) { DispatchLambda(scope, 16, navigator) },
        remember(scope, colorMap, navigator) { ActionLambda(scope, colorMap, navigator, 19) },
    )
    // Box draws later children on top, so this overlay covers the filter content and scroll
    // buttons placed before it.
    if (mainState.isLoading) {
        // Full-size overlay that takes the pointer input while loading
        Box(
            Modifier.fillMaxSize()
                .background(Color.j)
                .pointerInput(Unit) { awaitPointerEventScope { mainLoopCoroutine() } }
        )
    }
    // Placed after the overlay, so the scaffold is drawn above it even while loading.
    ScreenScaffold(
        Modifier.align(Alignment.h).padding(16.dp),
        state.showActionButton,
        stringResource(Res.string.action_button_label),
        onClick = remember(callback) { E0.j0_2(25, callback) },
    )
}
