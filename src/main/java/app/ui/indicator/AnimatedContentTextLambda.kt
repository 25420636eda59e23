/*
 * Renders the text handed in by an AnimatedContent block in one of two fixed styles, chosen by
 * event. Event 0 gives a centred headline in the onBackground colour with no size limit. Any other
 * event gives a centred single-line label in onPrimary, held to a 160dp square with 3dp side
 * padding and ellipsized when it does not fit.
 */
package app.ui.indicator

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose
import kotlin.jvm.internal.Lambda

class AnimatedContentTextLambda(arity: Int, private val event: Int) : Lambda<Unit>(arity), (AnimatedContentScope, String, Composer, Int) -> Unit {
    override operator fun invoke(amount: AnimatedContentScope, text: String, composer: Composer, changedFlags: Int) {
        composer.compose {
            when (event) {
                0 -> Text(text = text, modifier = Modifier, color = MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineMedium)
                else -> Text(text = text, modifier = Modifier.size(size = 160.dp).padding(horizontal = 3.dp), color = MaterialTheme.colorScheme.onPrimary, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.labelMedium)
            }
        }
    }

    /**
     * Both shared instances declare arity 4, which matches the four parameters of invoke;
     * HEADLINE_TEXT takes the event 0 branch and LABEL_TEXT the other one.
     */
    companion object {
        @JvmField
        val HEADLINE_TEXT = AnimatedContentTextLambda(4, 0)

        @JvmField
        val LABEL_TEXT = AnimatedContentTextLambda(4, 1)
    }
}
