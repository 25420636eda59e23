/*
 * Holds seventeen captured values and, when called with two arguments, casts the first to U.o_2
 * and forwards fifteen of the fields to d2_2.a, together with that value and two ints derived from
 * flags and seed.
 */
package R

import kotlin.jvm.internal.Lambda

class ListItemLambda(
    @JvmField val context: U0.x_2,
    @JvmField val onClick: f7.c_2,
    @JvmField val padding: g0.p_2,
    @JvmField val selected: Boolean,
    @JvmField val shape: P0.M_2,
    @JvmField val leading: f7.e_2,
    @JvmField val trailing: f7.e_2,
    @JvmField val theme: U0.G_2,
    @JvmField val colors: I.A0_2,
    @JvmField val elevation: I.z0_2,
    @JvmField val minWidth: Int,
    @JvmField val minHeight: Int,
    @JvmField val modifier: y.n_2,
    @JvmField val style: n0.S_2,
    @JvmField val holder: R1_2,
    @JvmField val flags: Int,
    @JvmField val seed: Int
) : Lambda<Any?>(2), f7.e_2 {
    /**
     * p2 is never read; only p1 is used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as U.o_2
        // flags has bit 0x1 forced on before U.b_2.B (6 becomes 7), while seed goes to U.b_2.B as
        // it is.
        val changed = U.b_2.B(flags or 1)
        val changed1 = U.b_2.B(seed)
        d2_2.a(context, onClick, padding, selected, shape, leading, trailing, theme, colors, elevation, minWidth, minHeight, modifier, style, holder, composer, changed, changed1)
        return Q6.z_2.a
    }
}
