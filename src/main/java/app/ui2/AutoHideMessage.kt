/*
 * Shows a dismissible error strip that reports its own timeout to the caller. The caller owns
 * visibility: the timer and the close button only call onHide, and the strip fades out only once
 * the caller sets visible to false.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * UiUtils.showAutoHideMessage on the real Compose API: while [visible], [text] fades in, and
 * [duration] later (5 s unless given) [onHide] is called; [showClose] adds a button that hides it at once.
 */
@Composable
fun AutoHideMessage(
    modifier: Modifier = Modifier,
    visible: Boolean,
    text: String,
    showClose: Boolean = false,
    duration: Duration = 5.seconds,
    onHide: () -> Unit,
) {
    // The keys restart the timer whenever visible, duration or the onHide instance changes, so a
    // caller passing a new lambda on each recomposition starts the 5 s over again. Turning visible
    // false cancels a pending delay before onHide runs.
    LaunchedEffect(visible, duration, onHide) {
        if (visible) {
            delay(duration)
            onHide()
        }
    }
    AnimatedVisibility(visible, modifier, fadeIn(), fadeOut()) {
        // Padding before the background leaves a 16 dp outer margin. The padding after it gives
        // the 12 dp inner inset.
        Row(
            Modifier.fillMaxWidth().padding(16.dp)
                .background(MaterialTheme.colorScheme.error, RoundedCornerShape(8.dp)).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight makes the text take the width left over, which keeps the close button at
            // the end.
            Text(text, Modifier.weight(1f), color = MaterialTheme.colorScheme.onError, style = MaterialTheme.typography.bodyMedium)
            if (showClose) {
                IconButton(onHide) { Icon(Icons.Default.Close, null, tint = MaterialTheme.colorScheme.onError) }
            }
        }
    }
}
