package R

import kotlin.jvm.internal.Lambda

class TitleLambda(
    @JvmField val font: t0.f_2,
    @JvmField val text: String,
    @JvmField val padding: g0.p_2,
    @JvmField val duration: Long,
    @JvmField val color: Int,
    @JvmField val size: Int
) : Lambda<Any?>(2), f7.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as U.o_2
        // Only color has its lowest bit forced on. size is passed unchanged as the last argument.
        val changed = U.b_2.B(color or 1)
        val localColor = size
        d0_2.b(font, text, padding, duration, composer, changed, localColor)
        return Q6.z_2.a
    }
}
