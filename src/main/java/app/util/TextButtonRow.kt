package app.util

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A text button showing [text] that calls [onClick] while [enabled]. */
@Composable
fun textButtonRow(onClick: () -> Unit, modifier: Modifier, text: String, enabled: Boolean) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text)
    }
}
