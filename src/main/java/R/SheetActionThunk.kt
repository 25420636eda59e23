package R

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.account.action.AttachedImage
import editor.EditorState
import editor.RemoveImage
import editor.SetInputEnabled
import editor.SetLoading
import editor.Submit
import editor.UpdateText
import editor.UpdateTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import permission.PermissionGranted
import permission.PermissionState
import screen.ScreenDefaults
import screen.SubmitCallback
import settings.SetNotificationsEnabled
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
   * Swaps the arguments so arg1 holds properties, arg2 layoutDirection and arg3 onDismissRequest,
   * which is how types 1 and 2 read them.
   */
  internal constructor(
    dialog: b.l_2,
    onDismissRequest: () -> Unit,
    properties: Any,
    layoutDirection: b1.m_2,
    type: Int
  ) : this(dialog, properties, layoutDirection, onDismissRequest, type)

  /**
   * Always builds type 4 and stores sheetState as arg0, as that branch expects.
   */
  internal constructor(
    scope: CoroutineScope,
    onEvent: (Any?) -> Unit,
    visible: U.Y_2,
    sheetState: SheetState
  ) : this(sheetState, scope, onEvent, visible, 4)

  public override operator fun invoke() {
    when (`$type`) {
      // An Expanded sheet with a PartiallyExpanded anchor launches two jobs and returns early, so
      // onDismissRequest is never attached on that path.
      0 -> {
        val sheetState: SheetState = arg0 as SheetState
        val scope: CoroutineScope = arg1 as CoroutineScope
        if ((sheetState.b.g as U.g0_2).value as SheetValue == SheetValue.Expanded) {
          val anchors: S.D_2 = sheetState.b.e()
          val h_2: SheetValue = SheetValue.PartiallyExpanded
          if (anchors.a.containsKey(h_2)) {
            scope.launch(block = z0_2(arg2 as r.c_2, null))
            scope.launch(block = SheetPartialExpandJob(sheetState))
            return
          }
        }
        val onDismissRequest: () -> Unit = arg3 as () -> Unit
        // invokeOnCompletion fires on normal end, failure or cancellation alike.
        scope.launch(block = SheetShowJob(sheetState)).invokeOnCompletion(P.e0_2(1, onDismissRequest))
      }

      1 -> {
        val dialog: y0_2 = arg0 as y0_2
        val onDismissRequest: () -> Unit = arg3 as () -> Unit
        val properties: U0_2 = arg1 as U0_2
        val layoutDirection: b1.m_2 = arg2 as b1.m_2
        dialog.e(onDismissRequest, properties, layoutDirection)
      }

      2 -> {
        val dialog: e1.t_2 = arg0 as e1.t_2
        val onDismissRequest: () -> Unit = arg3 as () -> Unit
        val properties: e1.s_2 = arg1 as e1.s_2
        val layoutDirection: b1.m_2 = arg2 as b1.m_2
        dialog.f(onDismissRequest, properties, layoutDirection)
      }

      3 -> {
        val context: Context = arg0 as Context
        val permissionState: PermissionState = arg1 as PermissionState
        // Needs both a granted permission and a queued dialog; otherwise the thunk does nothing.
        if (i1.b_2.a(context, Manifest.permission.POST_NOTIFICATIONS)
              == PackageManager.PERMISSION_GRANTED
            && permissionState.permissionDialogQueue.isEmpty().not()
        ) {
          val onPermissionEvent: (Any?) -> Unit = arg2 as (Any?) -> Unit
          onPermissionEvent(PermissionGranted)
          val stateUpdater: (Any?) -> Unit = arg3 as (Any?) -> Unit
          stateUpdater(SetNotificationsEnabled(true))
        }
      }

      4 -> {
        val coroutineScope: CoroutineScope = arg1 as CoroutineScope
        val onEvent: (Any?) -> Unit = arg2 as (Any?) -> Unit
        val visible: U.Y_2 = arg3 as U.Y_2
        val sheetState: SheetState = arg0 as SheetState
        coroutineScope.launch(block = DismissSheetJob(onEvent, visible, sheetState, null))
      }

      // The arguments hold initialValue, animationState, targetValue and animationSpec, in that
      // order.
      5 -> {
        val targetValue: Comparable<*> = arg2 as Comparable<*>
        val initialValue: Comparable<*> = arg0 as Comparable<*>
        val animationState: r.G_2 = arg1 as r.G_2
        // Nothing is reset when the same initial and target values arrive again.
        if (initialValue != animationState.a || targetValue != animationState.b) {
          val animationSpec: r.F_2 = arg3 as r.F_2
          animationState.a = initialValue
          animationState.b = targetValue
          animationState.e = r.o0_2(animationSpec, animationState.c, initialValue, targetValue, null)
          animationState.i.b.setValue(true)
          animationState.f = false
          animationState.g = true
        }
      }

      // Clears the form: title and text become empty, and each attached image is removed by uri.
      6 -> {
        val state: U.Y_2 = arg3 as U.Y_2
        ScreenDefaults.style
        state.setValue(false)
        l0.i.a(arg0 as l0.i)
        val onEvent: (Any?) -> Unit = arg1 as (Any?) -> Unit
        onEvent(SetLoading(false))
        onEvent(SetInputEnabled(true))
        onEvent(UpdateTitle(""))
        onEvent(UpdateText(""))
        val item: EditorState = arg2 as EditorState
        if (item.attachedImages.isNotEmpty()) {
          for (image in item.attachedImages as List<AttachedImage>) {
            onEvent(RemoveImage(image.uri))
          }
        }
      }

      else -> {
        // Every type above 6 lands here and submits with the selected image uri.
        val onEvent: (Any?) -> Unit = arg0 as (Any?) -> Unit
        onEvent(
            Submit((arg1 as EditorState).selectedImageUri,
                FocusCallback(arg2 as l0.i, 1),
                SubmitCallback(arg3 as D.P_2, 0)))
      }
    }
  }
}
