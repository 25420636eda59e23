package app.tabs

import A.t0_2

import U.o_2

import U2.C0_2

import X5.P_2

import kotlin.jvm.internal.Lambda

class TemplatesLazyContent(arity: Int, private val variant: Int) : Lambda<Unit>(arity), (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            // Loader row: a centered box holding an indicator, tagged for lookup.
            0 -> {
                // Loader row shown while templates are loading.
                val composer = p2 as o_2
                val modifier = androidx.compose.ui.platform.a_2.a("TemplatesLoaderTestTag")
                val alignment = g0.c_2.k
                val measurePolicy = t0_2.a(A.j_2.a, alignment, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materializedModifier = g0.a_2.c(composer, modifier)
                val factory = E0.j_2.b
                composer.W()
                // On first insertion the node is created from the factory; otherwise the existing
                // one is reused.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, E0.j_2.f, measurePolicy)
                U.b_2.y(composer, E0.j_2.e, localMap)
                val setCompositeKeyHash = E0.j_2.g
                // The key hash is rewritten only when inserting or when it differs from the stored
                // value.
                if (composer.O || composer.H() != compositeKeyHash) {
                    C0_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                U.b_2.y(composer, E0.j_2.d, materializedModifier)
                P_2.b(null, 56, 0.0f, 0.5f, composer, 3120, 5)
                composer.p(true)
            }
            else -> {
                val composer = p2 as o_2
                val changed = (p3 as Number).toInt()
                // When the changed bits show nothing changed and the composer can skip, the spacer
                // is not recomposed.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val spacing = 12f
                    A.c_2.d(composer, androidx.compose.foundation.layout.c_2.d(g0.m_2.a, spacing))
                }
            }
        }
    }

    /**
     * Shared instances: variant 0 is the loader row, variant 1 the 12f spacer.
     */
    companion object {
        @JvmField
        val loaderContent = TemplatesLazyContent(3, 0)

        @JvmField
        val itemSpacer = TemplatesLazyContent(3, 1)
    }
}
