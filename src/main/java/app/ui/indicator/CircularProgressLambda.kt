package app.ui.indicator

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.habit3.Icon
import app.ui.util.HabitIcon
import kotlin.jvm.internal.Lambda

/**
 * Holds every HabitIcon argument so the call can be replayed when recomposed; the incoming
 * changedInt is ignored.
 */
class CircularProgressLambda(private val modifier: Modifier, private val icon: Icon?, private val color: Long, private val size: Float, private val strokeWidth: Float, private val changedFlags: Int, private val defaultFlags: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedInt: Int) {
        // Bit 0 forces the call to run instead of skipping on unchanged arguments (the runtime's
        // updateChangedFlags is internal there).
        HabitIcon(modifier, icon, color, size, strokeWidth, composer, changedFlags or 1, defaultFlags)
    }
}
