package app.ui.components

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.habit.action.CreateHabitState
import app.habit.action.HabitAction
import app.habit.action.SetCreateDate
import app.habit.action.SetIcon
import app.habit.action.SetSchedule
import app.habit3.Category
import app.habit3.Icon
import app.habit3.NotificationTime
import app.resources.Res
import app.resources.apply
import app.resources.all
import app.schedule2.BottomSheetContent
import app.tabs.AllTab
import app.tabs.CategoryTab
import app.tabs.Tab
import app.schedule2.DaysItem
import app.schedule2.DaysCardRecomposer
import app.ui.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import java.time.Instant
import java.time.ZoneOffset

// The create-habit sheets that AppUtil.showSheets opens, written from its calls.

/**
 * The icon sheet of the first commit (app/schedule2 BottomSheetContent level 1): its top bar, the icon search
 * and, while the search field is not focused, a tab for all icons and one per category over their pages;
 * a picked icon is sent as SetIcon and closes the sheet, as does the top bar's close button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IconsBottomSheet(
    sheetState: SheetState,
    icons: List<Icon>,
    selectedIcon: Icon?,
    onEvent: (HabitAction) -> Unit,
    categories: List<Category>,
    selectedCategory: Category?,
    onDismiss: () -> Unit
) = AppBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
    var query by remember { mutableStateOf("") }
    val results = remember(icons) { derivedStateOf { icons.filter { it.title.contains(query, true) } } }
    val open = remember { mutableStateOf(true) }
    LaunchedEffect(open.value) { if (!open.value) onDismiss() }
    val entries = ArrayList<Tab>(listOf(AllTab(stringResource(Res.string.all), icons, {}, {})) + categories.map { CategoryTab(it, icons, {}) })
    BottomSheetContent(entries, query, results, open, { query = it as String }, sheetState, icons,
        { onEvent(SetIcon(it as Icon)) }, { onDismiss() })(this, currentComposer, 0)
}

/**
 * The schedule sheet: saving sends SetSchedule with the picked schedule and days item, then
 * [onClose]. With [showDialog] it first asks whether the change applies to the current day. The
 * sheet is the first commit's (app/schedule2 DaysCardRecomposer: app.util.showRecurrenceOptionsSheet).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DaysBottomSheet(
    sheetState: SheetState,
    onClose: () -> Unit,
    selectedDaysItem: DaysItem,
    showDialog: Boolean,
    uiState: CreateHabitState,
    onEvent: (HabitAction) -> Unit
) = DaysCardRecomposer(sheetState, onClose, showDialog, true, uiState.copy(selectedDaysItem = selectedDaysItem)) {
    onEvent(SetSchedule(it.schedule, it.selectedDaysItem))
}.invoke()

/** Date picker for the habit's start; applying sends SetCreateDate (ISO date), then hides the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StartDateSheetContent(
    uiState: CreateHabitState,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissRequested: () -> Unit,
    onEvent: (HabitAction) -> Unit
) {
    val initial = runCatching { java.time.LocalDate.parse(uiState.startingDate) }.getOrNull()
    val state = rememberDatePickerState(initial?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli())
    Column {
        DatePicker(state)
        PrimaryButton(Modifier.fillMaxWidth().padding(16.dp), text = stringResource(Res.string.apply), onClick = {
            state.selectedDateMillis?.let {
                onEvent(SetCreateDate(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().toString()))
            }
            scope.launch { sheetState.hide() }.invokeOnCompletion { onDismissRequested() }
        })
    }
}

/**
 * Time picker set to [reminder]'s "HH:mm" (0:00 without one); applying hands the picked time to
 * [onApply] (the reminder with its new time, or a new reminder), then hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerSheet(
    sheetState: SheetState,
    reminder: NotificationTime?,
    onApply: (NotificationTime) -> Unit,
    onDismiss: () -> Unit
) {
    val time = reminder?.time
    val hour = time?.substringBefore(':')?.toInt() ?: 0
    val minute = time?.substringAfter(':')?.toInt() ?: 0
    val state = rememberTimePickerState(hour, minute, DateFormat.is24HourFormat(LocalContext.current))
    val scope = rememberCoroutineScope()
    AppBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        TimePicker(state, Modifier.padding(16.dp))
        PrimaryButton(Modifier.fillMaxWidth().padding(16.dp), text = stringResource(Res.string.apply), onClick = {
            val picked = "%02d:%02d".format(state.hour, state.minute)
            onApply(reminder?.copy(time = picked) ?: NotificationTime(time = picked))
            scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
        })
    }
}
