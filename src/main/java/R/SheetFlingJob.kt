/*
 * Suspend block that splits the captured packed velocity with m0.c_2.f and m0.c_2.g. It passes
 * both parts to D2_2.p, with a value read through E0.g_2.x and the drag state's r and v.
 */
package R

import kotlinx.coroutines.CoroutineScope

public class SheetFlingJob internal constructor(
  private val `__dragState`: G_2,
  private val `$initialVelocity`: Long
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(p1: CoroutineScope) {
    val dragState: G_2 = `__dragState`
    val state: j_2 = dragState.q
    val velocity: Long = `$initialVelocity`
    val vx: Float = m0.c_2.f(velocity)
    val vy: Float = m0.c_2.g(velocity)
    val w: Float = E0.g_2.x(dragState).w.E(D2_2.f)
    D2_2.p(state, vx, vy, w, dragState.r, dragState.v)
  }
}
