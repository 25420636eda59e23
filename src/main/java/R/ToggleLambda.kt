/*
 * Captures eight values for g1_2.b; when invoked, it casts p1 to U.o_2 and passes it along with
 * flags, which has bit 0x1 set before going through U.b_2.B.
 */
package R

import kotlin.jvm.internal.Lambda

class ToggleLambda(
    @JvmField val colors: A.w0_2,
    @JvmField val enabled: Boolean,
    @JvmField val onToggle: f7.a_2,
    @JvmField val shape: c0.d_2,
    @JvmField val padding: g0.p_2,
    @JvmField val checked: Boolean,
    @JvmField val pressed: Boolean,
    @JvmField val label: X0_2,
    @JvmField val flags: Int
) : Lambda<Any?>(2), f7.e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as U.o_2
        val changed = U.b_2.B(flags or 1)
        g1_2.b(colors, enabled, onToggle, shape, padding, checked, pressed, label, composer, changed)
        return Q6.z_2.a
    }
}
