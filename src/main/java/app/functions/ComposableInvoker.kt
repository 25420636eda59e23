/*
 * Adapts a composable call to a two-argument function: it casts the first argument to the composer
 * and forwards the fifteen captured values to ListFactory.render.
 */
package app.functions

import kotlin.jvm.internal.Lambda

class ComposableInvoker(private val density: g0.p_2, private val owner: Root, private val layoutDirection: A.o0_2, private val enabled: Boolean, private val viewModifier: w.o0_2, private val flag: Boolean, private val scrollState: s.m_2, private val fontFamily: g0.f_2, private val shape: A.h_2, private val colors: g0.g_2, private val typography: A.f_2, private val onClick: Function1<*, *>, private val flagsLow: Int, private val flagsHigh: Int, private val flagsTop: Int) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(first:Any?, second:Any?) {
        val composer = first as U.o_2
        (second as Number).toInt()
        // The lowest bit of flagsLow is always set before it passes through U.b_2.B, while
        // flagsTop is passed unchanged.
        ListFactory.render(density, owner, layoutDirection, enabled, viewModifier, flag, scrollState, fontFamily, shape, colors, typography, onClick, composer, U.b_2.B(flagsLow or 1), U.b_2.B(flagsHigh), flagsTop)
    }
}
