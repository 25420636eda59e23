package app.schedule2

import A.j0_2
import E.H_2
import R.H2_2
import R.I2_2
import R.i2_2
import U.T0_2
import U.o_2
import U2.C0_2
import app.resources.StringResource
import app.ui.indicator.PageIndicator
import app.util.UiHelpers2
import kotlin.jvm.internal.Lambda

/** Sheet body: the tab row and pager when [sheetOpen] is set, otherwise the search results or an empty message. */
@Suppress("UNCHECKED_CAST")
class SheetContent(
    @JvmField val resultState: T0_2,
    @JvmField val query: String,
    @JvmField val categoryRows: List<*>,
    @JvmField val pager: H_2,
    @JvmField val entries: ArrayList<*>,
    @JvmField val coroutineScope: r7.D_2,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val dismiss: (Any?) -> Unit,
) : Lambda<Unit>(3), Function3<Boolean, o_2, Int, Unit> {

    override fun invoke(sheetOpen: Boolean, composer: o_2, changed: Int) {
        val dirty = if ((changed and 6) == 0) changed or (if (composer.h(sheetOpen)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.N()
            return
        }

        val modifier = g0.m_2.a
        // When the sheet is open, the indicator and pager are built at level 0, so entries must
        // hold Icon.
        if (sheetOpen) {
            composer.S(2050053286)
            val measurePolicy = A.y_2.a(A.j_2.c, g0.c_2.m, composer, 0)
            val keyHash = composer.P
            val locals = composer.m()
            val columnModifier = g0.a_2.c(composer, modifier)
            val factory = E0.j_2.b
            composer.W()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, E0.j_2.f, measurePolicy)
            U.b_2.y(composer, E0.j_2.e, locals)
            val setKeyHash = E0.j_2.g
            if (composer.O || composer.H() != keyHash) {
                C0_2.u(keyHash, composer, keyHash, setKeyHash)
            }
            U.b_2.y(composer, E0.j_2.d, columnModifier)

            val indicatorModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, 24f, 0.0f, 0.0f, 13,
            )
            // The indicator's current index comes from pager.j(), the same value IndicatorsContent
            // compares with each tab's position to decide selection.
            PageIndicator(
                pager.j(), indicatorModifier, 0.0f, 0L, 0L, 16f, 0.0f, null, null,
                c0.j_2.d(-1696397517, IndicatorsContent(entries, pager, coroutineScope, 0), composer),
                composer, 805502976, 476,
            )
            v2.f_2.f(
                pager, androidx.compose.foundation.layout.c_2.c, null, null, 0.0f, null, null, false, false, null,
                null, null, null,
                c0.j_2.d(-364488000, PagerContent(categoryRows, onSelect, dismiss, entries, 0), composer),
                composer, 48, 24576, 16380,
            )
            composer.p(true)
            composer.p(false)
        } else {
            composer.S(2052958265)
            // resultState.value must be a List, or this cast throws.
            val noResults = (resultState.value as List<*>).isEmpty()
            // The empty message shows only when a query was typed and matched nothing. For
            // example, query "ab" with 0 results shows the message, while an empty query falls
            // through to the category rows.
            if (noResults && query.length > 0) {
                composer.S(2053027581)
                val textModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
                val emptyText = h7.b_2.K(StringResource.emptyLabel.value as S7.E_2, composer)
                val style = (composer.k(I2_2.a) as H2_2).n
                i2_2.b(
                    emptyText, textModifier, (composer.k(R.J_2.a) as R.H_2).s_3, 0L, 0L, null, 0L, 0, false, 0, 0,
                    style, composer, 48, 0, 65528,
                )
                composer.p(false)
            } else {
                composer.S(2053464030)
                // A non-empty query reaching here always has at least one result. An empty query
                // ignores resultState and shows categoryRows.
                val rows = if (query.length > 0) resultState.value as List<*> else categoryRows
                composer.S(655565057)
                var select = composer.H()
                val empty = U.k_2.a
                // Select and dismiss wrappers are built only when nothing is stored. A new
                // onSelect or dismiss does not replace them.
                if (select === empty) {
                    select = j0_2(16, onSelect)
                    composer.d0(select)
                }
                var dismissFn = C0_2.i(655565057, composer, false)
                if (dismissFn === empty) {
                    dismissFn = j0_2(17, dismiss)
                    composer.d0(dismissFn)
                }
                composer.p(false)
                UiHelpers2.CategoryRow(rows, select as (Any?) -> Unit, dismissFn as (Any?) -> Unit, composer, 432)
                composer.p(false)
            }
            composer.p(false)
        }
    }
}
