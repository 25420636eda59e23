package app.flows

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Keeps awaiting pointer events for as long as the scope is active.
suspend fun AwaitPointerEventScope.mainLoopCoroutine() {
    // This only ends when the pointer scope is cancelled.
    while (true) {
        // Events are read here but never consumed.
        awaitPointerEvent(PointerEventPass.Main)
    }
}
