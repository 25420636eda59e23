// Kinds 1, 2 and 5 are material3/compose-ui/animation code that only those libraries construct:
// they call ModalBottomSheetDialogWrapper and DialogWrapper (not public) and
// InfiniteTransition.TransitionAnimationState.updateValues (internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package R

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentDialog
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.material3.ModalBottomSheetDialogWrapper
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.core.content.ContextCompat
import app.account.action.AttachedImage
import app.account.action.FeedbackEmailChanged
import app.account.action.FeedbackTextChanged
import app.account.action.ProfileState
import app.account.action.RemoveAttachedImage
import app.account.action.SaveProfile
import app.account.action.SetContactResultVisibility
import app.account.action.SetLoading
import app.habit.action.SetSwitchChecked
import app.main.state.MainState
import app.main.state.PermissionHandled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screen.SubmitCallback
import sheet.DismissSheetJob
import ui.FocusCallback

// Runs the action selected by `$type` on the captured arguments.
public class SheetActionThunk internal constructor(
  private val arg0: Any,
  private val arg1: Any,
  private val arg2: Any,
  private val arg3: Any,
  private val `$type`: Int
) : () -> Unit {

  /**
   * Kinds 1 and 2 are built through here: the values are stored as arg0 = dialog, arg1 =
   * properties, arg2 = layoutDirection and arg3 = onDismissRequest, the order those branches cast
   * them back in.
   */
  internal constructor(
    dialog: ComponentDialog,
    onDismissRequest: () -> Unit,
    properties: Any,
    layoutDirection: LayoutDirection,
    type: Int
  ) : this(dialog, properties, layoutDirection, onDismissRequest, type)

  /**
   * Kind 4 only: the sheet state becomes arg0, scope arg1, onEvent arg2 and visible arg3, and the
   * type is fixed at 4.
   */
  internal constructor(
    scope: CoroutineScope,
    onEvent: (Any?) -> Unit,
    visible: MutableState<*>,
    sheetState: SheetState
  ) : this(sheetState, scope, onEvent, visible, 4)

  /**
   * Each branch casts arg0 to arg3 back to the types its constructor stored. Generic casts are
   * unchecked, so values stored in another order fail with ClassCastException at the cast or later
   * when used.
   */
  public override operator fun invoke() {
    when (`$type`) {
      0 -> {
        val sheetState: SheetState = arg0 as SheetState
        val scope: CoroutineScope = arg1 as CoroutineScope
        // An expanded sheet that also has a partially expanded value steps down to it. Every other
        // case (not expanded, or expanded without a partial value) hides the sheet and dismisses.
        if (sheetState.currentValue == SheetValue.Expanded) {
          if (sheetState.hasPartiallyExpandedState) {
            val predictiveBackProgress = arg2 as Animatable<Float, AnimationVector1D>
            // The two launches run side by side in scope: the progress animates back to 0 while
            // SheetPartialExpandJob moves the sheet. onDismissRequest is not called on this path.
            scope.launch { predictiveBackProgress.animateTo(0f) }
            scope.launch(block = SheetPartialExpandJob(sheetState))
            return
          }
        }
        val onDismissRequest: () -> Unit = arg3 as () -> Unit
        // SheetShowJob hides the sheet, and invokeOnCompletion calls onDismissRequest once that
        // job ends, whether it finished or was cancelled.
        scope.launch(block = SheetShowJob(sheetState)).invokeOnCompletion { onDismissRequest() }
      }

      1 -> {
        val dialog: ModalBottomSheetDialogWrapper = arg0 as ModalBottomSheetDialogWrapper
        val onDismissRequest: () -> Unit = arg3 as () -> Unit
        val properties: ModalBottomSheetProperties = arg1 as ModalBottomSheetProperties
        val layoutDirection: LayoutDirection = arg2 as LayoutDirection
        dialog.updateParameters(onDismissRequest, properties, layoutDirection)
      }

      2 -> {
        val dialog: DialogWrapper = arg0 as DialogWrapper
        val onDismissRequest: () -> Unit = arg3 as () -> Unit
        val properties: DialogProperties = arg1 as DialogProperties
        val layoutDirection: LayoutDirection = arg2 as LayoutDirection
        dialog.updateParameters(onDismissRequest, properties, layoutDirection)
      }

      3 -> {
        val context: Context = arg0 as Context
        val permissionState: MainState = arg1 as MainState
        // Acts only when POST_NOTIFICATIONS is granted and the permission dialog queue still has
        // entries. Otherwise nothing is sent.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
              == PackageManager.PERMISSION_GRANTED
            && permissionState.permissionDialogQueue.isEmpty().not()
        ) {
          val onPermissionEvent: (Any?) -> Unit = arg2 as (Any?) -> Unit
          onPermissionEvent(PermissionHandled)
          val stateUpdater: (Any?) -> Unit = arg3 as (Any?) -> Unit
          stateUpdater(SetSwitchChecked(true))
        }
      }

      4 -> {
        val coroutineScope: CoroutineScope = arg1 as CoroutineScope
        val onEvent: (Any?) -> Unit = arg2 as (Any?) -> Unit
        val visible: MutableState<Any?> = arg3 as MutableState<Any?>
        val sheetState: SheetState = arg0 as SheetState
        // DismissSheetJob gets onEvent, visible and the sheet state, with null as its last
        // argument. It runs in coroutineScope, so invoke returns before it ends.
        coroutineScope.launch(block = DismissSheetJob(onEvent, visible, sheetState, null))
      }

      5 -> {
        val targetValue: Comparable<*> = arg2 as Comparable<*>
        val initialValue: Comparable<*> = arg0 as Comparable<*>
        val animationState = arg1 as InfiniteTransition.TransitionAnimationState<Any?, *>
        // Equality, not identity, decides. If initial 0f and target 1f are already stored, a call
        // with the same two values changes nothing, so updateValues does not reset the running
        // animation.
        if (initialValue != animationState.initialValue || targetValue != animationState.targetValue) {
          val animationSpec = arg3 as AnimationSpec<Any?>
          // updateValues sets the initial and target values, a new TargetBasedAnimation, and the
          // transition's refresh, finished and start-on-next-frame flags.
          animationState.updateValues(initialValue, targetValue, animationSpec)
        }
      }

      6 -> {
        val state: MutableState<Boolean> = arg3 as MutableState<Boolean>
        // The Boolean state in arg3 goes to false and focus is cleared before any event is sent.
        state.value = false
        (arg0 as FocusManager).clearFocus()
        val onEvent: (Any?) -> Unit = arg1 as (Any?) -> Unit
        onEvent(SetLoading(false))
        // The message went out: the result sheet is shown.
        onEvent(SetContactResultVisibility(true))
        onEvent(FeedbackEmailChanged(""))
        onEvent(FeedbackTextChanged(""))
        val item: ProfileState = arg2 as ProfileState
        // Sends one RemoveAttachedImage for each image in the list as read at this moment. With no
        // images, no removal event is sent.
        if (item.attachedImages.isNotEmpty()) {
          for (image in item.attachedImages as List<AttachedImage>) {
            // The view model removes an attached image by its id.
            onEvent(RemoveAttachedImage(image.id))
          }
        }
      }

      else -> {
        // Any type outside 0 to 6 lands here: onEvent receives SaveProfile with the selected image
        // uri and two callbacks, one built from the focus manager and one from arg3.
        val onEvent: (Any?) -> Unit = arg0 as (Any?) -> Unit
        onEvent(
            SaveProfile((arg1 as ProfileState).selectedImageUri,
                FocusCallback(arg2 as FocusManager, 1),
                SubmitCallback(arg3, 0)))
      }
    }
  }
}
