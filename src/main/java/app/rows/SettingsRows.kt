package app.rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.resources.Res
import app.resources.forward_arrow
import org.jetbrains.compose.resources.painterResource

object SettingsRows {
    /**
     * A row of the settings: [title] with its [value] under it. A switch row ([isSwitch]) ends in a switch
     * of [size] height that hands its new state to [onCheckedChange]; any other row in an arrow of [size].
     * A tap on the row runs [onClick].
     */
    @Composable
    fun row(modifier: Modifier, size: Dp, title: String, value: String? = null, isSwitch: Boolean = false, checked: Boolean = false,
            onCheckedChange: ((Boolean) -> Unit)? = null, onClick: () -> Unit) {
        Row(modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelMedium)
                if (value != null) Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            if (isSwitch) Switch(checked, onCheckedChange, Modifier.height(size))
            else Icon(painterResource(Res.drawable.forward_arrow), null, Modifier.size(size))
        }
    }
}
