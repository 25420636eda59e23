/*
 * Draws one text row of a list of options, with the whole row reacting to taps.
 */
package rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row of the profile's options (app.habit.db.SheetContentLambda): its [title], the whole row clickable. */
@Composable
fun OptionRow(modifier: Modifier = Modifier, title: String, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the 16 dp vertical padding lies inside the
    // touch area and taps on it also run onClick.
    Text(title, modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
        color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.displayMedium)
}
