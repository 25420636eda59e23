package app.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.schedule2.DaysItem

/**
 * One schedule option in the picker (ScheduleSheetContent variant 1): a radio mark and the text;
 * with [showCounter], a minus / count / plus stepper (minus is off at 1). A tap anywhere on the row
 * calls [onClick]. The row is keyed by its [type]; [onEvent] and [schedule] are those of the sheet.
 */
@Composable
fun ScheduleOptionRow(
    modifier: Modifier,
    text: String,
    type: String,
    selected: Boolean,
    showCounter: Boolean,
    count: Int,
    onEvent: (Any?) -> Unit,
    schedule: DaysItem,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onClick: () -> Unit
) {
    Row(modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text, Modifier.weight(1f), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelMedium)
        if (showCounter) {
            IconButton(onClick = onDecrease, enabled = count > 1) { Text("\u2212") }
            Text(count.toString(), style = MaterialTheme.typography.labelMedium)
            IconButton(onClick = onIncrease) { Text("+") }
        }
    }
}
