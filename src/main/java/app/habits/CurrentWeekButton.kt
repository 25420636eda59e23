package app.habits

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.resources.Res
import app.resources.to_current_week
import org.jetbrains.compose.resources.stringResource

/** The home screen's button, shown on another week, that pages back to the current week. */
@Composable
fun CurrentWeekButton(onClick: () -> Unit) {
    TextButton(onClick) {
        Text(stringResource(Res.string.to_current_week), color = MaterialTheme.colorScheme.primary)
    }
}
