/*
 * Composes either the habit list inside a horizontally padded box or the archive's empty screen,
 * chosen by whether habitsFiltered is empty. Both branches run inside one restart group. The group
 * records HabitsContentRestart with every argument, so this function can be replayed later on its
 * own.
 */
package app.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.habit2.ChatMessage
import app.habit2.HabitState
import app.habit3.Habit
import app.lambdas.HabitsContentRestart
import app.main.state.MainState
import app.screens.EmptyScreen
import app.screens.EmptyScreenType
import app.ui.compose
import java.util.UUID

// Utils.HabitsContent, moved out of app/util/UtilsKt.kt (which stays out, see the README). The Box
// that the compiler had inlined here (foundation's published-internal Box measure policy and the
// ComposeUiNode setters), the grid and the empty screen are composed through the composer bridge.
@Suppress("UNCHECKED_CAST")
fun HabitsContent(weeks: List<*>, list: List<*>?, habitsFiltered: List<*>, state: HabitState,
        mainState: MainState, contentWidth: Float, onEvent: (ChatMessage) -> Unit,
        onNavigateToDetail: (UUID, String) -> Unit, composer: Composer, changed: Int) {
    // Each path below must reach endRestartGroup, including the skip.
    composer.startRestartGroup(1880152513)
    // Each argument adds its changed or unchanged bit, as reported by composer.changed.
    val dirty = changed or (if (composer.changed(weeks)) 4 else 2) or (if (composer.changed(list)) 32 else 16) or
            (if (composer.changed(habitsFiltered)) 256 else 128) or (if (composer.changed(state)) 2048 else 1024) or
            (if (composer.changed(mainState)) 16384 else 8192) or (if (composer.changed(contentWidth)) 131072 else 65536) or
            (if (composer.changed(onEvent)) 1048576 else 524288) or
            (if (composer.changed(onNavigateToDetail)) 8388608 else 4194304)
    // Skips only while the composer is skipping and the masked bits match this pattern.
    if ((0x492493 and dirty) == 4793490 && composer.skipping) {
        composer.skipToGroupEnd()
    } else if (!habitsFiltered.isEmpty()) {
        // Each branch has its own replace-group key, so switching between the list and the empty
        // screen swaps the slots instead of reusing them.
        composer.startReplaceGroup(955327972)
        val fillMaxSize = Modifier.fillMaxSize()
        val padded = fillMaxSize.padding(horizontal = 20.dp)
        composer.compose {
            Box(padded) {
                // Remembered inside this branch, so the scroll position survives recomposition
                // until the list turns empty.
                val gridState = rememberLazyListState()
                // The casts are unchecked, so an element of the wrong type fails only where
                // HabitList reads it.
                HabitList(fillMaxSize, state, 0.0f, gridState, habitsFiltered as List<Habit>, mainState, onEvent,
                        onNavigateToDetail, weeks as List<Any>, list as List<Any>?, contentWidth, 0)
            }
        }
        composer.endReplaceGroup()
    } else {
        composer.startReplaceGroup(956009197)
        composer.compose { EmptyScreen(EmptyScreenType.Archive) }
        composer.endReplaceGroup()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart keeps the caller's changed flags and passes the arguments back in its own
        // order.
        scope.updateScope(HabitsContentRestart(contentWidth, changed, state, mainState, onEvent, onNavigateToDetail,
                weeks, list, habitsFiltered))
    }
}
