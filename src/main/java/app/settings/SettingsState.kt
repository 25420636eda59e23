package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.main.state.SetUseTestUrl

// The settings screen's state and rows, as ScheduleSheetContent's settings variant uses them.

/** Reminders on or off, debug mode, and the choice list with its selected items. */
data class SettingsState(
    val isEnabled: Boolean = false,
    val isDebug: Boolean = false,
    val items: List<String> = emptyList(),
    val selectedItems: List<String> = emptyList(),
)

/** Debug switches of the root host; [useTestUrl]: the API runs against the test server. */
data class DebugOptions(val useTestUrl: Boolean = false)

/** Picks the server for the debug switch: the event that switches the API base URL. */
object Endpoints {
    fun select(useTestUrl: Boolean) = SetUseTestUrl(useTestUrl)
}

/** A 56dp row: icon, title and a switch; the whole row does not toggle, only the switch. */
@Composable
fun SwitchRow(
    title: String,
    enabled: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    icon: @Composable () -> Unit
) {
    Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        icon()
        Text(title, Modifier.weight(1f).padding(horizontal = 12.dp), color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelMedium)
        Switch(checked, onCheckedChange, enabled = enabled)
    }
}

/** Each item with a check box, checked when it is among [selectedItems]; a tap reports the item. */
@Composable
fun ChoiceList(items: List<String>, selectedItems: List<String>, onSelect: (String) -> Unit) {
    Column {
        items.forEach { item ->
            Row(Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Checkbox(item in selectedItems, { onSelect(item) })
                Text(item, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
