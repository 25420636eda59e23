package app.schedule2

import A.J0_2
import E.H_2
import R.Q1_2
import U.o_2
import app.tabs.Tab
import kotlin.jvm.internal.Lambda

/** Page-indicator row: one tab per entry, selected while it is the pager's current page. */
@Suppress("UNCHECKED_CAST")
class IndicatorsContent(
    @JvmField val entries: ArrayList<*>,
    @JvmField val pager: H_2,
    @JvmField val coroutineScope: r7.D_2,
    @JvmField val level: Int,
) : Lambda<Unit>(2), Function2<o_2, Int, Unit> {

    override fun invoke(composer: o_2, changed: Int) {
        if ((changed and 3) == 2 && composer.x()) {
            composer.N()
            return
        }

        // Entries must be Icon when level is 0 and Tab otherwise, or the casts below throw
        // ClassCastException. A tab is selected when pager.j() equals its position.
        entries.forEachIndexed { pageIndex, item ->
            val isSelected = pager.j() == pageIndex
            composer.S(-1960975799)
            val keysChanged = composer.i(coroutineScope) or composer.g(pager) or composer.e(pageIndex)
            var tabClick = composer.H()
            // The click handler is rebuilt when the scope, pager or page index changes, or when
            // nothing is stored yet. Otherwise the stored handler is reused.
            if (keysChanged || tabClick === U.k_2.a) {
                // Any level other than 0 passes 1.
                tabClick = PageClick(coroutineScope, pager, pageIndex, if (level == 0) 0 else 1)
                composer.d0(tabClick)
            }
            composer.p(false)

            val content = if (level == 0) {
                c0.j_2.d(-1129940118, J0_2(8, item as Icon), composer)
            } else {
                c0.j_2.d(-208958366, J0_2(11, item as Tab), composer)
            }
            Q1_2.a(isSelected, tabClick as () -> Unit, g0.m_2.a, false, 0L, 0L, content, composer, 12583296)
        }
    }
}
