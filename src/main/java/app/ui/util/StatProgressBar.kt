package app.ui.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose

/**
 * A statistic's progress bar, called with an explicit composer (LinearProgressLambda replays it):
 * the label and, where onClick is given, the action button over a bar at progressValue (0..1); an
 * interactive bar is a slider that hands each new value to onValueChange.
 */
fun StatProgressBar(
    modifier: Modifier,
    progressValue: Float,
    progressLabel: String,
    action: String,
    isEnabled: Boolean,
    isInteractive: Boolean,
    onValueChange: ((Float) -> Unit)?,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    default: Int
) = composer.compose {
    Column(modifier) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(progressLabel)
            if (onClick != null) TextButton(onClick, enabled = isEnabled) { Text(action) }
        }
        if (isInteractive && onValueChange != null) {
            Slider(progressValue, onValueChange, Modifier.fillMaxWidth(), enabled = isEnabled)
        } else {
            LinearProgressIndicator({ progressValue }, Modifier.fillMaxWidth())
        }
    }
}
