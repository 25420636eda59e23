/*
 * Suspend block that builds two callbacks from the captured drag state and passes them, with its
 * receiver, to w.O1_2.e.
 */
package R

public class SheetPointerJob internal constructor(
  private val `$dragState`: G_2
) : suspend (y0.v_2) -> Unit {
  public override suspend fun invoke(p1: y0.v_2) {
    val onDragEnd: C_2 = C_2(`$dragState`, null)
    val onDragCancel: C.v_2 = C.v_2(29, `$dragState`)
    w.O1_2.e(p1, onDragEnd, onDragCancel)
  }
}
