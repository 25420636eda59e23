/*
 * Composable body taking p1 and a bit field p2. It may return early after p1.N(). Otherwise it
 * opens a node on p1, stores box, the current local map and modifier on it, calls T0_2.c and then
 * T0_2.b inside it, and closes it with p1.p(true).
 */
package R

import kotlinx.coroutines.CoroutineScope

public class SheetContentLambda internal constructor(
  private val arg0: Long,
  private val arg1: () -> Unit,
  private val arg2: SheetState,
  private val arg3: r.c_2,
  private val arg4: CoroutineScope,
  private val arg5: (Float) -> Unit,
  private val arg6: g0.p_2,
  private val arg7: Float,
  private val arg8: n0.S_2,
  private val arg9: Long,
  private val arg10: Long,
  private val arg11: Float,
  private val arg12: (U.o_2, Int) -> Unit,
  private val arg13: (U.o_2, Int) -> Unit,
  private val arg14: c0.d_2
) : (U.o_2, Int) -> Unit {
  public override operator fun invoke(p1: U.o_2, p2: Int) {
    // The early exit needs both conditions: the low two bits of p2 equal to 2 and p1.x() returning
    // true.
    if ((p2 and 0x3) == 0x2 && p1.x()) {
      p1.N()
      return
    }
    val modifier: g0.p_2 = M0.k_2.a(A.c_2.k(androidx.compose.foundation.layout.c_2.c), false, s_2.g)
    val box: C0.J_2 = A.q_2.d(g0.c_2.a, false)
    val indexes: Int = p1.P
    val currentCompositionLocalMap: U.j0_2 = p1.m()
    val materialized: g0.p_2 = g0.a_2.c(p1, modifier)
    val restartGroup: E0.i = E0.j_2.b
    // Emits the layout node that holds the scrim and the sheet content
    p1.W()
    if (p1.O) {
      p1.l(restartGroup)
    } else {
      p1.g0()
    }
    U.b_2.y(p1, E0.j_2.f, box)
    U.b_2.y(p1, E0.j_2.e, currentCompositionLocalMap)
    val setCompositeKeyHash: E0.h_2 = E0.j_2.g
    // The key hash is written when p1.O is set or when p1.H() differs from the value P held before
    // the node was opened.
    if (p1.O || p1.H() != indexes) {
      U2.C0_2.u(indexes, p1, indexes, setCompositeKeyHash)
    }
    U.b_2.y(p1, E0.j_2.d, materialized)
    // True for any value read from arg2.b.h other than Hidden. Only the first T0_2 call receives
    // it.
    val scrimEnabled: Boolean = (arg2.b.h as U.C_2).value as SheetValue != SheetValue.Hidden
    T0_2.c(arg0, arg1, scrimEnabled, p1, 0)
    T0_2.b(arg3, arg4, arg1, arg5, arg6, arg2, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, p1, 0x46)
    p1.p(true)
  }
}
