/*
 * Shows the string in block in one of three forms, chosen by event. Event 0 gives a medium label
 * in onPrimary. Event 1 gives small error-coloured text over a half-transparent background, with
 * 8dp of top padding. Any other event treats block as a key into the label resources and shows the
 * resolved string.
 */
package app.ui.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.labels.LabelResources
import app.resources.DefaultStrings
import app.ui.compose
import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.stringResource

class TextLambda(private val block: String, private val event: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        composer.compose {
            when (event) {
                // The body runs unless the low two bits of changed equal 2 and the composer is
                // skipping. In that case skipToGroupEnd keeps the earlier output. For example,
                // changed 3 has bit 0 set, gives 3, and always composes.
                0 -> if ((changed and 0x03) != 2 || !composer.skipping) Text(text = block, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelMedium) else composer.skipToGroupEnd()
                1 -> if ((changed and 0x03) != 2 || !composer.skipping) {
                    Box(modifier = Modifier.background(color = MaterialTheme.colorScheme.background.copy(alpha = 0.5f), shape = RectangleShape).padding(top = 8.dp)) {
                        Text(text = block, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                    }
                } else composer.skipToGroupEnd()
                // Looks up the label resource by key, falling back to the default label
                else -> if ((changed and 0x03) != 2 || !composer.skipping) Text(text = stringResource(LabelResources.labels[block] ?: DefaultStrings.defaultLabel)) else composer.skipToGroupEnd()
            }
        }
    }
}
