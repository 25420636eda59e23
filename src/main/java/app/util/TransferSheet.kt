package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.account.action.ProfileState
import app.bottomsheet.BottomSheetContent
import app.bottomsheet.HabitType
import app.habit3.Habit
import app.resources.Res
import app.resources.collapse_list
import app.resources.data_to_transfer
import app.resources.show_list
import app.ui.components.AppBottomSheet
import org.jetbrains.compose.resources.stringResource

// The account merge's habit-transfer sheet: UiHelpers.transferSheet and UiHelpers.habitList (app/util/UiHelpers.kt,
// which stays out for the private library members it copies elsewhere), moved here whole on the real API.

/**
 * The transfer sheet under its title: the tabs of active and archived habits, their lists and the two answers
 * (BottomSheetContent). [onTransferConfirmed] keeps the habits, [onTransferDeclined] does not.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun transferSheet(
    state: ProfileState,
    sheetState: SheetState,
    onEvent: (Any?) -> Unit,
    onDismiss: () -> Unit,
    onTransferConfirmed: () -> Unit,
    onTransferDeclined: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val focusHandle = remember { FocusRequester() }
    val interactions = remember { MutableInteractionSource() }
    // The tab list is built once in the order ACTIVE, then ARCHIVE. The same instance is kept across
    // recompositions.
    val tabList = remember { mutableStateListOf(HabitType.ACTIVE, HabitType.ARCHIVE) }
    // A window height of 1000 gives a sheet limit of 920 and an inner limit of 644 from the 0.7 factor.
    val maxHeight = LocalConfiguration.current.screenHeightDp * 0.92f
    AppBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        Text(stringResource(Res.string.data_to_transfer), Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleMedium)
        val content = BottomSheetContent(
            maxHeight, interactions, 0.7f * maxHeight, state, tabList, coroutineScope, onEvent,
            focusHandle, onTransferDeclined, onTransferConfirmed
        ) as @Composable ColumnScope.() -> Unit
        content()
    }
}

/**
 * The habits of the selected tab ([ProfileState.habitTypeTab]) in a list [height] high: the first seven, and
 * all of them once the list is opened.
 */
@Composable
fun habitList(height: Float, state: ProfileState, activeHabits: List<*>, archiveHabits: List<*>) {
    // Ordinal 0 shows activeHabits and ordinal 1 keeps archiveHabits.
    val shownHabits = when (state.habitTypeTab) {
        HabitType.ACTIVE -> activeHabits
        HabitType.ARCHIVE -> archiveHabits
    }
    val expanded = remember { mutableStateOf(false) }
    // Collapsed lists show the first seven habits only. For example, twelve habits while collapsed show the
    // first seven; take returns every element of a list that has seven or fewer.
    val visible: List<*> = if (expanded.value) shownHabits else shownHabits.take(7)
    // The content is rebuilt when either list instance changes, not only when the expanded flag flips.
    val content = remember(visible, shownHabits) { habitListContent(visible, shownHabits, expanded) }
    LazyColumn(Modifier.fillMaxWidth().height(height.dp), content = content)
}

/** The list's rows: each visible habit's title, then, past seven habits, the row that opens or closes the list. */
private fun habitListContent(visible: List<*>, shownHabits: List<*>, expanded: MutableState<Boolean>): LazyListScope.() -> Unit = {
    items(visible) { habit ->
        Text((habit as Habit).title, Modifier.fillMaxWidth().padding(vertical = 8.dp),
            color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyMedium)
    }
    if (shownHabits.size > 7) {
        item {
            Text(stringResource(if (expanded.value) Res.string.collapse_list else Res.string.show_list),
                Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value }.padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.titleMedium)
        }
    }
}
