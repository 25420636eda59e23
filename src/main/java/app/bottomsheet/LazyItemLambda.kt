/*
 * Draws one of two fixed items inside a lazy list. Code 0 is a 12 dp spacer; every other code is a
 * header row titling the habit and days-of-completion columns, followed by a divider and a spacer.
 * The companion keeps one shared instance of each kind. Content is an extension on LazyItemScope,
 * so it can only be called from inside a lazy list item.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import app.resources.Res
import app.resources.days_of_completion
import app.resources.habit

class LazyItemLambda(private val state: Int) {

    companion object {
        val spacerItem = LazyItemLambda(0)
        val headerItem = LazyItemLambda(1)
    }

    @Composable
    fun LazyItemScope.Content() {
        // The qualified this reads the class's state, because inside the extension a bare this
        // would be the LazyItemScope.
        when (this@LazyItemLambda.state) {
            0 -> {
                Spacer(Modifier.height(12.dp))
            }
            else -> {
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 12.dp)

                Row(
                    modifier = modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights 2 and 1 split the row's width two to one: in a 300 dp row the habit
                    // title gets 200 dp and the days title gets 100 dp.
                    val textModifier = Modifier.weight(2f)
                    Text(
                        stringResource(Res.string.habit),
                        textModifier,
                        MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = MaterialTheme.typography.displayMedium
                    )

                    val textModifier2 = Modifier.weight(1f)
                    Text(
                        stringResource(Res.string.days_of_completion),
                        textModifier2,
                        MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        style = MaterialTheme.typography.displayMedium
                    )
                }

                HorizontalDivider(
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.surfaceDim
                )
                // Leaves 12 dp below the divider, the same height as the spacer item.
                Spacer(Modifier.height(12.dp))
            }
        }
    }
}
