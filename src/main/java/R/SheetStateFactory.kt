/*
 * Invoking the factory yields either a new Material3 SheetState or Unit after sending events. The
 * constructor picks the type and stores its own arguments in the same four fields, whatever their
 * names. invoke casts each field back according to the type.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package R

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import app.habit.action.SetTimeSheetVisibility
import app.habit.action.SetTimeToReplace
import kotlinx.coroutines.CoroutineScope
import util.KeyboardUtils

/**
 * Two behaviours share these fields: type 0 builds a SheetState, while type 1 (the form's "add
 * time") clears the reminder to replace, hides the keyboard and opens the time sheet, returning Unit.
 */
public class SheetStateFactory : () -> Any {
  /**
   * Only 0 or 1 is ever stored, and 1 comes from the four-argument event constructor.
   */
  private val `$type`: Int
  private val `$confirmValueChange`: Function1<*, *>
  private val `$density`: Any
  private val `$skipPartiallyExpanded`: Boolean
  private val `$initialValue`: Any?

  internal constructor(
    onEvent: Function1<*, *>,
    scope: CoroutineScope,
    enabled: Boolean,
    keyboardController: SoftwareKeyboardController?
  ) {
    // Here the fields hold onEvent, the scope, the enabled flag and the nullable keyboard
    // controller, in that order.
    `$type` = 1
    `$confirmValueChange` = onEvent
    `$density` = scope
    `$skipPartiallyExpanded` = enabled
    `$initialValue` = keyboardController
  }

  internal constructor(
    skipPartiallyExpanded: Boolean,
    density: Density,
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
        // A fresh SheetState is built on every call. The confirmValueChange cast is unchecked, so
        // a lambda taking another type fails only when the state calls it.
        return SheetState(
          `$skipPartiallyExpanded`,
          `$density` as Density,
          `$initialValue` as SheetValue,
          `$confirmValueChange` as (SheetValue) -> Boolean,
        )
      }
      else -> {
        val onEvent: (Any?) -> Unit = `$confirmValueChange` as (Any?) -> Unit
        // SetTimeToReplace(null) is always sent first. SetTimeSheetVisibility(true) is sent only
        // from the lambda handed to hideKeyboard, so its timing depends on that call.
        onEvent(SetTimeToReplace(null))
        KeyboardUtils.hideKeyboard(
          `$density` as CoroutineScope,
          `$skipPartiallyExpanded`,
          `$initialValue` as SoftwareKeyboardController?,
          { onEvent(SetTimeSheetVisibility(true)) },
        )
        return Unit
      }
    }
  }
}
