/*
 * Captures an ImageVector, a String, a Modifier, a duration and two ints, and on invocation
 * forwards them to d0_2.b with the composer taken from p1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.internal.Lambda

class TitleLambda(
    @JvmField val font: ImageVector,
    @JvmField val text: String,
    @JvmField val padding: Modifier,
    @JvmField val duration: Long,
    @JvmField val color: Int,
    @JvmField val size: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // color serves as the changed flags: bit 0x1 is set before updateChangedFlags, while size
        // goes through unchanged as the last argument.
        val changed = updateChangedFlags(color or 1)
        val localColor = size
        d0_2.b(font, text, padding, duration, composer, changed, localColor)
        return Unit
    }
}
