package app.habit.db

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/** A drag over the modified element reported to [onAction] as the pointer's position, as SheetContentLambda's drag callback does. */
fun ActionModifier(onAction: (Any?) -> Unit): Modifier =
    Modifier.pointerInput(onAction) { detectDragGestures { change, _ -> onAction(change.position) } }
