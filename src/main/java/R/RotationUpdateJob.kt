/*
 * Suspend block that adds a drag amount into the drag state's t and u fields and measures the
 * angle of that point around the packed center v. It then reports the angle to state.e.b, tagged
 * as user input.
 */
package R

import kotlin.math.atan2
import kotlinx.coroutines.CoroutineScope

public class RotationUpdateJob internal constructor(
  private val `__dragState`: G_2,
  private val `$dragAmount`: Long
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(p1: CoroutineScope) {
    val dragState: G_2 = `__dragState`
    val dragAmount: Long = `$dragAmount`
    dragState.t = m0.c_2.f(dragAmount) + dragState.t
    dragState.u = m0.c_2.g(dragAmount) + dragState.u
    val pointerY: Float = dragState.u
    val state: j_2 = dragState.q
    val center: Long = dragState.v
    // The center is packed in one Long: its high 32 bits are compared with t, and its low 32 bits
    // with u.
    val dx: Float = dragState.t - (center shr 32).toInt()
    D2_2.a
    // Angle of the pointer around the center, turned back by a quarter and kept in [0, 2π)
    val angle: Float = atan2(pointerY - (center and 0xffffffffL).toInt(), dx) - 1.5707964F
    // Example: a point straight right of the center gives atan2 = 0, so angle = -1.5708. Adding
    // 6.2832 gives 4.7124.
    val rotation: Float = if (angle < 0.0F) angle + 6.2831855F else angle
    state.e.b(s.i0_2.UserInput, i(state, rotation, false, null))
  }
}
