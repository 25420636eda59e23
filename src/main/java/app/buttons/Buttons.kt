/*
 * Wraps Material3's OutlinedButton as a full-width button with 12 dp rounded corners and one
 * coloured text label.
 */
package app.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object Buttons {
    /** A full-width outlined button with [text] in [color]. */
    @Composable
    fun outlined(modifier: Modifier, text: String, color: Color, onClick: () -> Unit) {
        OutlinedButton(onClick, modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
            // The label takes color directly instead of the button's content colour, and its size
            // and weight come from labelMedium.
            Text(text, color = color, style = MaterialTheme.typography.labelMedium)
        }
    }
}
