package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

/**
 * The language rows of the settings screen (ScheduleSheetContent's settings variant), one for each
 * language of [OptionLabels]; a tap hands its code to [onAction].
 */
@Composable
fun SettingsOptions(state: SettingsState, onAction: (Any?) -> Unit) {
    Column {
        OptionLabels.codeLabels().forEach { (code, label) ->
            Text(stringResource(label), Modifier.fillMaxWidth().clickable { onAction(code) }.padding(16.dp),
                color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelMedium)
        }
    }
}
