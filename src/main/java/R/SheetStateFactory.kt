package R

import kotlinx.coroutines.CoroutineScope
import settings.SetSelection
import util.KeyboardUtils

/**
 * Two behaviours share these fields: type 0 builds a SheetState, while type 1 clears the
 * selection, hides the keyboard and returns Unit.
 */
public class SheetStateFactory : () -> Any {
  private val `$type`: Int
  private val `$confirmValueChange`: Function1<*, *>
  private val `$density`: Any
  private val `$skipPartiallyExpanded`: Boolean
  private val `$initialValue`: Any

  /**
   * Type 1 puts onEvent, scope, enabled and keyboardController into fields whose names describe
   * type 0.
   */
  internal constructor(
    onEvent: Function1<*, *>,
    scope: CoroutineScope,
    enabled: Boolean,
    keyboardController: F0.Z0_2
  ) {
    `$type` = 1
    `$confirmValueChange` = onEvent
    `$density` = scope
    `$skipPartiallyExpanded` = enabled
    `$initialValue` = keyboardController
  }

  internal constructor(
    skipPartiallyExpanded: Boolean,
    density: b1.c_2,
    initialValue: SheetValue,
    confirmValueChange: Function1<*, *>
  ) {
    `$type` = 0
    `$skipPartiallyExpanded` = skipPartiallyExpanded
    `$density` = density
    `$initialValue` = initialValue
    `$confirmValueChange` = confirmValueChange
  }

  public override operator fun invoke(): Any {
    when (`$type`) {
      0 -> {
        return SheetState(
          `$skipPartiallyExpanded`,
          `$density` as b1.c_2,
          `$initialValue` as SheetValue,
          `$confirmValueChange` as (SheetValue) -> Boolean,
        )
      }
      else -> {
        // The selection is cleared before the keyboard call.
        val onEvent: (Any?) -> Unit = `$confirmValueChange` as (Any?) -> Unit
        onEvent(SetSelection(null))
        KeyboardUtils.hideKeyboard(
          `$density` as CoroutineScope,
          `$skipPartiallyExpanded`,
          `$initialValue` as F0.Z0_2,
          E0.j0_2(7, onEvent),
        )
        return Unit
      }
    }
  }
}
