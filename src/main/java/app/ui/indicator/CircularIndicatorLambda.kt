package app.ui.indicator

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.habit3.Icon
import app.ui.util.HabitProgressIcon
import kotlin.jvm.internal.Lambda

/**
 * Replays HabitProgressIcon with the captured arguments when its scope recomposes.
 */
class CircularIndicatorLambda(private val modifier: Modifier, private val icon: Icon?, private val interactionSource: Boolean, private val transition: Boolean, private val color: Long, private val trackColor: Long, private val strokeColor: Int?, private val strokeWidth: Float, private val value: Float, private val onClick: () -> Unit, private val visible: Boolean, private val changedFlags: Int, private val defaultFlags: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedInt: Int) {
        // Bit 0 forces the call to run rather than skip; defaultFlags passes through as given (the
        // runtime's updateChangedFlags is internal there).
        HabitProgressIcon(modifier, icon, interactionSource, transition, color, trackColor, strokeColor, strokeWidth, value, onClick, visible, composer, changedFlags or 1, defaultFlags)
    }
}
