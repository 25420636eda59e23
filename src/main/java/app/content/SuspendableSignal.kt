/*
 * Lets coroutines wait until the modifier's node is first globally positioned.
 * onGloballyPositioned sets isPositioned once and resumes the one stored continuation; after that,
 * awaitPositioned returns immediately.
 */
package app.content

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendableSignal : OnGloballyPositionedModifier {
    var isPositioned: Boolean = false
    var continuation: CancellableContinuation<Unit>? = null

    // Suspends until the first positioning; a waiter replaced here is resumed afterwards.
    suspend fun awaitPositioned() {
        if (isPositioned) {
            return
        }
        val previous = continuation
        suspendCancellableCoroutine<Unit> { continuation = it }
        // Runs once this caller resumes, so earlier waiters are released in a chain.
        previous?.resume(Unit)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        if (!isPositioned) {
            isPositioned = true
            continuation?.resume(Unit)
            continuation = null
        }
    }
}
