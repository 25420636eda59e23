package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppColors
import coil3.compose.AsyncImage

// The app's base components, as their callers use them (ScheduleSheetContent, AppUtil, the
// sheets and auth buttons).

/** Filled button with the label; while [loading] it shows a spinner and takes no clicks. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 12.dp,
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled && !loading, shape = RoundedCornerShape(cornerRadius)) {
        if (loading) CircularProgressIndicator(Modifier.size(20.dp), LocalContentColor.current, 2.dp)
        else Text(text, style = MaterialTheme.typography.labelMedium)
    }
}

/** Outlined button with the label, beside a PrimaryButton (e.g. "no" of a yes / no pair). */
@Composable
fun SecondaryButton(modifier: Modifier = Modifier, cornerRadius: Dp = 12.dp, text: String, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(cornerRadius)) {
        Text(text, style = MaterialTheme.typography.labelMedium)
    }
}

/** Text-only button, for secondary actions such as the settings footer. */
@Composable
fun TextLinkButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text, color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.titleMedium)
    }
}

/** One-pixel line between rows, in the app's divider colour unless given. */
@Composable
fun LineDivider(modifier: Modifier = Modifier, color: Color = LocalAppColors.current.dividerColor) {
    HorizontalDivider(modifier, 1.dp, color)
}

/** Image loaded by coil from [model] (a file, URI, URL or resource). */
@Composable
fun IconImage(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, colorFilter = colorFilter)
}
