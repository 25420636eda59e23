/*
 * Draws a full-width tappable row with a selection indicator and a label, both vertically centred.
 */
package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.SelectionIndicator

/**
 * The row keeps no state of its own, so the indicator changes only when the caller passes a new
 * selected.
 */
@Composable
fun ListActionRow(
    modifier: Modifier = Modifier,
    selected: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // The padding comes before clickable, so the outer 16 dp ring is not clickable.
    Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable(onClick = { onClick() }),
            verticalAlignment = Alignment.CenterVertically
    ) {
        SelectionIndicator(modifier = Modifier, selected = selected)
        // The 8 dp start padding is the only gap between the indicator and the label; the colour
        // and style come from the theme, not from the modifier.
        Text(
                text = text,
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.displayMedium
        )
    }
}
