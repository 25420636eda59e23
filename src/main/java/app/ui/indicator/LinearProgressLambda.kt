package app.ui.indicator

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.util.StatProgressBar
import kotlin.jvm.internal.Lambda

/**
 * Holds every StatProgressBar argument so the call can be replayed when recomposed; the changedInt
 * passed to invoke is never used.
 */
class LinearProgressLambda(
    private val modifier: Modifier,
    private val progressValue: Float,
    private val progressLabel: String,
    private val action: String,
    private val isEnabled: Boolean,
    private val isInteractive: Boolean,
    private val state: ((Float) -> Unit)?,
    private val onClick: (() -> Unit)?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedInt: Int) {
        // Bit 0 forces a rerun rather than a skip; defaultFlags passes through unchanged. The
        // runtime's updateChangedFlags is internal there, and StatProgressBar reads no changed bits.
        StatProgressBar(
            modifier,
            progressValue,
            progressLabel,
            action,
            isEnabled,
            isInteractive,
            state,
            onClick,
            composer,
            changedFlags or 1,
            defaultFlags
        )
    }
}
