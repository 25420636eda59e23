/*
 * Runs once per animation frame to scroll an ItemScrollScope toward the item at index, turning the
 * animation's value into scroll deltas and tracking progress in the shared consumed, running and
 * loops cells. A frame can stop the fling by cancelling the animation, snaps when the item was
 * passed, and throws ItemFoundException once the item is visible.
 */
package app.content

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import app.list.ItemScrollScope
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DragFlingFunction(
    val scope: ItemScrollScope,
    val index: Int,
    val target: Float,
    val consumed: Ref.FloatRef,
    val running: Ref.BooleanRef,
    val forward: Boolean,
    val boundDistance: Float,
    val loops: Ref.IntRef,
    val jumpThreshold: Int,
    val offset: Int,
    val stateRef: Ref.ObjectRef<*>
) : Lambda<Unit>(1), (AnimationScope<Float, AnimationVector1D>) -> Unit {

    override fun invoke(animationScope: AnimationScope<Float, AnimationVector1D>) {
        val scope = this.scope
        val index = this.index
        val visible = isItemVisible(scope, index)
        val running = this.running
        val offset = this.offset
        val forward = this.forward
        if (!visible) {
            // Never scroll past the target distance in the current direction.
            var bounded = this.target
            val value: Float
            // Example: target 300 with value 350 gives 300, and value 120 gives 120; with target
            // -300, value -350 gives -300.
            if (bounded > 0.0f) {
                value = animationScope.value
                if (!(value > bounded)) {
                    bounded = value
                }
            } else {
                value = animationScope.value
                if (!(value < bounded)) {
                    bounded = value
                }
            }
            val consumed = this.consumed
            // Only the part not yet scrolled is applied: bounded 120 after consumed 80 scrolls 40.
            val delta = bounded - consumed.element
            val scrolled = scope.scrollBy(delta)
            if (!isItemVisible(scope, index) && !isOvershot(forward, scope, index, offset)) {
                // A scroll that moved a different amount than asked ends the fling, with consumed
                // left unchanged.
                if (delta != scrolled) {
                    animationScope.cancelAnimation()
                    running.element = false
                    return
                }
                consumed.element += delta
                val boundDistance = this.boundDistance
                // Passing boundDistance in the travel direction cancels the animation, while the
                // rest of this frame's steps still run.
                if (forward) {
                    if (animationScope.value > boundDistance) {
                        animationScope.cancelAnimation()
                    }
                } else if (animationScope.value < -boundDistance) {
                    animationScope.cancelAnimation()
                }
                val jumpThreshold = this.jumpThreshold
                val loops = this.loops
                if (forward) {
                    // From the second loop on, a far item is approached by snapping: forward with
                    // index 50, jumpThreshold 10 and first visible 35 snaps to 40.
                    if (loops.element >= 2 && index - scope.firstVisibleIndex() > jumpThreshold) {
                        scope.snapToItem(index - jumpThreshold, 0)
                    }
                } else if (loops.element >= 2 && scope.firstVisibleIndex() - index > jumpThreshold) {
                    scope.snapToItem(jumpThreshold + index, 0)
                }
            }
        }
        // Checked on every frame, also when the item was visible from the start; overshooting
        // snaps to offset and stops.
        if (isOvershot(forward, scope, index, offset)) {
            scope.snapToItem(index, offset)
            running.element = false
            animationScope.cancelAnimation()
        } else if (isItemVisible(scope, index)) {
            val distance = scope.distanceTo(index)
            throw ItemFoundException(distance, stateRef.element as AnimationState<*, *>)
        }
    }
}
