package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.habit.action.CreateHabitState
import app.resources.Res
import app.resources.certain_days
import app.resources.day_in_month
import app.resources.day_in_week
import app.resources.every_day
import app.resources.interval
import app.resources.on_weekdays
import app.resources.on_weekend
import app.resources.other_day
import app.resources.question_if_apply_to_current_day
import app.resources.save
import app.schedule2.DaysItem
import app.schedule2.DaysPickerRecomposer
import app.schedule2.DaysStepAction
import app.ui.PrimaryButton
import app.ui.components.AppBottomSheet
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import org.jetbrains.compose.resources.stringResource

// The schedule sheet of the habit form and its option rows, written from their restart lambdas
// (app/schedule2 DaysCardRecomposer and DaysPickerRecomposer).

/**
 * The schedule sheet while [visible]: one row per option; saving hands [config] with the picked
 * schedule and days item to [onValueChange], then [onClick] closes the sheet. With [enabled] it
 * first asks whether the change applies to the current day.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showRecurrenceOptionsSheet(
    sheetState: SheetState,
    onClick: () -> Unit,
    enabled: Boolean,
    visible: Boolean,
    config: CreateHabitState,
    onValueChange: (CreateHabitState) -> Unit,
) {
    if (!visible) return
    AppBottomSheet(sheetState = sheetState, onDismissRequest = onClick) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The option picked so far: a type of its own, or "custom" with its interval and value.
            var picked by remember { mutableStateOf(config.selectedDaysItem) }
            val counter = remember { mutableIntStateOf(config.selectedDaysItem.daysValue.toIntOrNull() ?: 3) }
            for ((id, intervalId, label) in scheduleOptions) {
                val text = stringResource(label)
                val selected = picked.id == id && picked.intervalId == intervalId
                // The counted intervals step their value with DaysStepAction (kind 0 up, kind 1 down).
                val counted = intervalId.isNotEmpty() && intervalId != "certainDaysOfWeek"
                val update = { item: DaysItem -> picked = item.copy() }
                DaysPickerRecomposer(
                    Modifier.fillMaxWidth(), text, selected, "", selected && counted, false, false, 0,
                    { picked = DaysItem(id, intervalId, if (counted) counter.intValue.toString() else "", text) },
                    picked, DaysStepAction(picked, counter, update, 0), DaysStepAction(picked, counter, update, 1), {},
                ).invoke()
            }
            // Certain days: ISO weekday numbers (Monday 1), kept as "1,3,5".
            if (picked.intervalId == "certainDaysOfWeek") {
                val days = picked.daysValue.split(',').mapNotNull { it.toIntOrNull() }
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                    for (day in DayOfWeek.entries) {
                        FilterChip(day.value in days, {
                            val next = if (day.value in days) days - day.value else days + day.value
                            picked = picked.copy(daysValue = next.sorted().joinToString(","))
                        }, { Text(day.getDisplayName(TextStyle.SHORT, Locale.getDefault())) }, Modifier.padding(end = 4.dp))
                    }
                }
            }
            if (enabled) Text(stringResource(Res.string.question_if_apply_to_current_day), Modifier.padding(16.dp))
            PrimaryButton(Modifier.fillMaxWidth().padding(16.dp), text = stringResource(Res.string.save), onClick = {
                onValueChange(config.copy(
                    schedule = config.schedule.copy(currentType = picked.id, customType = picked.intervalId, days = picked.daysValue),
                    selectedDaysItem = picked,
                ))
                onClick()
            })
        }
    }
}

/** The schedule sheet's options: the type, the custom interval and the label. */
private val scheduleOptions = listOf(
    Triple("everyDay", "", Res.string.every_day), Triple("inOneDay", "", Res.string.other_day),
    Triple("onWeekdays", "", Res.string.on_weekdays), Triple("onWeekends", "", Res.string.on_weekend),
    Triple("custom", "interval", Res.string.interval), Triple("custom", "daysWeek", Res.string.day_in_week),
    Triple("custom", "dayPerMonth", Res.string.day_in_month), Triple("custom", "certainDaysOfWeek", Res.string.certain_days),
)

/**
 * One schedule option: a radio row with [title] and [subtitle]; a click hands the new selection to
 * [onSelect] unless [locked]. While [expanded] it shows [daysItem]'s value between the steppers
 * ([onRemove] down, [onEdit] up); [checked] shows a reset button ([onReset]); [iconRes], when not 0,
 * is drawn at the end.
 */
@Composable
fun RecurrenceOptionRow(
    modifier: Modifier,
    title: String,
    selected: Boolean,
    subtitle: String,
    expanded: Boolean,
    checked: Boolean,
    locked: Boolean,
    iconRes: Int,
    onSelect: (Boolean) -> Unit,
    daysItem: DaysItem,
    onEdit: () -> Unit,
    onRemove: () -> Unit,
    onReset: () -> Unit,
) = Row(modifier.clickable(enabled = !locked) { onSelect(!selected) }.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
    RadioButton(selected, null)
    Column(Modifier.weight(1f)) {
        Text(title)
        if (subtitle.isNotEmpty()) Text(subtitle, color = MaterialTheme.colorScheme.primary)
    }
    if (expanded) {
        TextButton(onRemove) { Text("-") }
        Text(daysItem.daysValue)
        TextButton(onEdit) { Text("+") }
    }
    if (checked) TextButton(onReset) { Text("×") }
    if (iconRes != 0) Icon(painterResource(iconRes), null)
}
