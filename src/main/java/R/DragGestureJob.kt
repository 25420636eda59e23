/*
 * Suspend block that builds two callbacks around the captured drag state and passes them, with its
 * receiver, to w.Y_2.d.
 */
package R

public class DragGestureJob internal constructor(
  private val `$dragState`: G_2
) : suspend (y0.v_2) -> Unit {
  public override suspend fun invoke(p1: y0.v_2) {
    val onDragEnd: O.h_2 = O.h_2(4, `$dragState`)
    val onDragCancel: A.M0_2 = A.M0_2(15, `$dragState`)
    w.Y_2.a
    w.Y_2.d(p1, w.b_2.j, onDragEnd, w.V_2.f, onDragCancel)
  }
}
