/*
 * When invoked with a composer and an int, either calls composer.N() or builds layout arguments
 * and calls I.H_2.c. It hands that call a second lambda from c0.j_2.d, which wraps a
 * SheetContentLambda2 over eight of the captured fields.
 */
package R

import kotlin.jvm.internal.Lambda

class ToolbarLambda(
    @JvmField val padding: g0.p_2,
    @JvmField val colors: R1_2,
    @JvmField val context: U0.x_2,
    @JvmField val onClick: f7.c_2,
    @JvmField val dismissible: Boolean,
    @JvmField val width: P0.M_2,
    @JvmField val height: I.A0_2,
    @JvmField val minWidth: I.z0_2,
    @JvmField val minHeight: Int,
    @JvmField val margin: Int,
    @JvmField val theme: U0.G_2,
    @JvmField val leading: y.n_2,
    @JvmField val trailing: f7.e_2,
    @JvmField val spacing: f7.e_2,
    @JvmField val seed: n0.S_2
) : Lambda<Any?>(2), f7.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as U.o_2
        // N() runs only when the low two bits of p2 equal 0x2 and composer.x() is true; for
        // example, p2 6 gives 2 and can skip, while p2 7 gives 3 and always builds.
        if (((p2 as Number).toInt() and 0x3) == 0x2 && composer.x()) {
            composer.N()
        } else {
            S.r_2.c(2131689529, composer)
            val dimension = S.P_2.b
            val spacedBy = V1_2.c
            val rowAlignment = V1_2.b
            val centerAlignment = androidx.compose.foundation.layout.c_2.a(padding, spacedBy, rowAlignment)
            // n0.U_2 is built from colors.i and becomes the thirteenth argument of I.H_2.c.
            val scheme = n0.U_2(colors.i)
            val decorationBox = c0.j_2.d(
                1751957978,
                SheetContentLambda2(context, dismissible, theme, leading, trailing, spacing, seed, colors),
                composer
            )
            // padding reaches this call only through centerAlignment, and trailing only through
            // the wrapped lambda; the final argument is always 0.
            I.H_2.c(context, onClick, centerAlignment, dismissible, width, height, minWidth, minHeight, margin, theme, null, leading, scheme, decorationBox, composer, 0)
        }
        return Q6.z_2.a
    }
}
