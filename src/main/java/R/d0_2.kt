/*
 * Draws a Material3 icon from an image vector with an explicit composer, turning bits of the
 * default mask into the call's default arguments.
 */
package R

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.compose

/** Bridge: material3's compiled Icon(imageVector, contentDescription, modifier, tint), called with an explicit composer. */
object d0_2 {
    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, default: Int) =
        composer.compose {
            // Bit 4 swaps the given modifier for the empty Modifier, and bit 8 ignores tint for
            // LocalContentColor. For example, default = 12 takes both defaults. Otherwise tint's
            // raw bits become the Color.
            Icon(
                imageVector, contentDescription,
                if (default and 4 != 0) Modifier else modifier,
                if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong())
            )
        }
}
