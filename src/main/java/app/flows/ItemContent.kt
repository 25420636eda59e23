/*
 * Draws a show/collapse toggle row for a lazy list and a dimming scrim, both driven by one shared
 * expanded flag. The owner supplies the MutableState, so Item placed in a lazy list and Content
 * placed in an animated visibility block read the same flag. Tapping the row flips the flag, and
 * tapping the scrim only clears it.
 */
package app.flows

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.arrow_down
import app.resources.collapse_list
import app.resources.show_list
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Holds no state of its own; every read and write goes through expanded, so recomposition follows
 * its changes.
 */
class ItemContent(private val expanded: MutableState<Boolean>) {
    @Composable
    fun LazyItemScope.Item() {
        // The spacer sits above the clickable row, so its 12 dp gap does not react to taps.
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).clickable { expanded.value = !expanded.value },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label names the next action: collapse_list while expanded, show_list while
            // closed.
            Text(
                stringResource(if (expanded.value) Res.string.collapse_list else Res.string.show_list),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.width(8.dp))
            // The arrow points the other way while expanded
            Icon(
                painterResource(Res.drawable.arrow_down),
                contentDescription = null,
                modifier = Modifier.rotate(if (expanded.value) 180f else 0f),
                tint = MaterialTheme.colorScheme.onBackground,
            )
        }
    }

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Fills the whole scope with black at 40 percent alpha, and the remembered interaction
        // source with no indication keeps taps from drawing a ripple over the scrim.
        Box(
            Modifier.fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { expanded.value = false }
        )
    }
}
