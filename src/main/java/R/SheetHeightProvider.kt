/*
 * Returns a pixel length under the captured density: 100 dp for type 1 and 125 dp for every other
 * type, for example 250 px at density 2.
 */
package R

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

public class SheetHeightProvider internal constructor(
  private val `$this_hsl`: Density,
  private val `$type`: Int
) : () -> Float {
  public override operator fun invoke(): Float {
    return when (`$type`) {
      0 -> with(`$this_hsl`) { 125.0F.dp.toPx() }
      1 -> with(`$this_hsl`) { 100.0F.dp.toPx() }
      else -> with(`$this_hsl`) { 125.0F.dp.toPx() }
    }
  }
}
