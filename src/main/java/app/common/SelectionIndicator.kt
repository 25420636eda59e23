package app.common

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The mark at the start of a list row that shows whether the row is [selected]; the row takes the click. */
@Composable
fun SelectionIndicator(modifier: Modifier, selected: Boolean) {
    RadioButton(selected = selected, onClick = null, modifier = modifier)
}
