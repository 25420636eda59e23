/*
 * Factory that builds a Material3 TimePickerState from three captured values, passed in order as
 * initial hour, initial minute and 24-hour flag.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package R

import androidx.compose.material3.TimePickerState

public class SheetConfigFactory internal constructor(
  private val `$targetHeight`: Int,
  private val `$targetWidth`: Int,
  private val `$isExpanded`: Boolean
) : () -> TimePickerState {
  public override operator fun invoke(): TimePickerState = TimePickerState(
    `$targetHeight`,
    `$targetWidth`,
    `$isExpanded`,
  )
}
