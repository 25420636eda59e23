/*
 * Packs six captured values into one arity-2 lambda whose kind, fixed by the constructor used,
 * picks one of three forwarding bodies in invoke. Each constructor fills the same untyped fields
 * with different types and in a different order, and each body casts them back to that
 * constructor's types, so kind must match what the fields hold. Every body casts p1 to U.o_2,
 * ignores p2, sets bit 0x1 on modifier before passing it to U.b_2.B, and returns Q6.z_2.a.
 */
package R

import kotlin.jvm.internal.Lambda

class ScaffoldLambda : Lambda<Any?>, f7.e_2 {
    // Selects which of the bodies in invoke() runs.
    @JvmField
    val kind: Int

    @JvmField
    val extra: Any?

    @JvmField
    val visible: Any?

    @JvmField
    val content: Boolean

    @JvmField
    val bounds: Any?

    @JvmField
    val offset: Any?

    @JvmField
    val modifier: Int

    /**
     * Kind 0: extra, visible, bounds and offset keep these types, and body 0 passes them to
     * q1_2.e.
     */
    constructor(extra: f7.a_2, visible: g0.p_2, content: Boolean, bounds: Z_2, offset: c0.d_2, modifier: Int) : super(2) {
        kind = 0
        this.extra = extra
        this.visible = visible
        this.content = content
        this.bounds = bounds
        this.offset = offset
        this.modifier = modifier
    }

    /**
     * This constructor sets kind 2, not 1; extra holds a String and bounds an f7.c_2, which the
     * else branch reads back.
     */
    constructor(visible: g0.p_2, extra: String, bounds: f7.c_2, content: Boolean, offset: l0.m_2, modifier: Int) : super(2) {
        kind = 2
        this.visible = visible
        this.extra = extra
        this.bounds = bounds
        this.content = content
        this.offset = offset
        this.modifier = modifier
    }

    /**
     * Kind 1: visible holds an H.d_2 and bounds a j2_2, which body 1 passes to D2_2.h.
     */
    constructor(content: Boolean, visible: H.d_2, extra: f7.a_2, bounds: j2_2, offset: c0.d_2, modifier: Int) : super(2) {
        kind = 1
        this.content = content
        this.visible = visible
        this.extra = extra
        this.bounds = bounds
        this.offset = offset
        this.modifier = modifier
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as U.o_2
                val onClick = extra as f7.a_2
                val topBar = visible as g0.p_2
                val boundsValue = bounds as Z_2
                val offsetValue = offset as c0.d_2
                // For example, modifier 4 becomes 5 here, and modifier 5 stays 5.
                val changed = U.b_2.B(modifier or 1)
                q1_2.e(onClick, topBar, content, boundsValue, offsetValue, composer, changed)
                return Q6.z_2.a
            }
            1 -> {
                val rememberLatestUpdated = p1 as U.o_2
                val topBar = visible as H.d_2
                val onClick = extra as f7.a_2
                val boundsValue = bounds as j2_2
                val offsetValue = offset as c0.d_2
                val changed = U.b_2.B(modifier or 1)
                D2_2.h(content, topBar, onClick, boundsValue, offsetValue, rememberLatestUpdated, changed)
                return Q6.z_2.a
            }
            else -> {
                // Any kind other than 0 or 1 lands here, and only the second constructor sets such
                // a kind.
                val composer = p1 as U.o_2
                val topBar = visible as g0.p_2
                val text = extra as String
                val onChange = bounds as f7.c_2
                val offsetValue = offset as l0.m_2
                val changed = U.b_2.B(modifier or 1)
                B3.b_2.h(topBar, text, onChange, content, offsetValue, composer, changed)
                return Q6.z_2.a
            }
        }
    }
}
