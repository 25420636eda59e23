/*
 * Restart entry that calls T0_2.a again with the thirteen captured values and p1. Its last
 * argument is arg13 with its lowest bit set, passed through U.b_2.B.
 */
package R

public class SheetContentWrapper internal constructor(
  private val arg0: () -> Unit,
  private val arg1: g0.p_2,
  private val arg2: SheetState,
  private val arg3: Float,
  private val arg4: n0.S_2,
  private val arg5: Long,
  private val arg6: Long,
  private val arg7: Float,
  private val arg8: Long,
  private val arg9: (U.o_2, Int) -> Unit,
  private val arg10: (U.o_2, Int) -> Unit,
  private val arg11: U0_2,
  private val arg12: c0.d_2,
  private val arg13: Int
) : (U.o_2, Int) -> Unit {
  public override operator fun invoke(p1: U.o_2, p2: Int) {
    val `$dirty`: Int = U.b_2.B(arg13 or 0x1)
    T0_2.a(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, p1, `$dirty`)
  }
}
