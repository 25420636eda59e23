/*
 * Draws a screen's title as one centred headline line.
 */
package widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A screen's title, centred over its content (app/bottomsheet ContentLambda's header). */
@Composable
fun ScreenHeader(title: String) {
    // fillMaxWidth gives the text the full row width; without it TextAlign.Center would have no
    // spare width to centre the text in.
    Text(title, Modifier.fillMaxWidth().padding(vertical = 16.dp), color = MaterialTheme.colorScheme.onPrimary,
        textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineMedium)
}
