package app.schedule2

import A.j0_2
import U.o_2
import U2.C0_2
import app.habit3.ListItem
import app.habit3.Template
import app.tabs.Tab
import app.ui2.UiUtils
import app.util.UiHelpers2
import kotlin.jvm.internal.Lambda

/** One pager page: all rows on the first page, otherwise only the rows of that page's category. */
@Suppress("UNCHECKED_CAST")
class PagerContent(
    @JvmField val rows: List<*>,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val onDismiss: (Any?) -> Unit,
    @JvmField val entries: ArrayList<*>,
    @JvmField val level: Int,
) : Lambda<Unit>(4), Function4<E.z_2, Int, o_2, Int, Unit> {

    /**
     * Page 0 shows every row. Page n shows only rows whose category matches entries[n]. Entries
     * must be Icon at level 0 and Tab otherwise.
     */
    override fun invoke(scope: E.z_2, pageIndex: Int, composer: o_2, changed: Int) {
        val fill = androidx.compose.foundation.layout.c_2.c
        val measurePolicy = A.q_2.d(g0.c_2.a, false)
        val keyHash = composer.P
        val locals = composer.m()
        val modifier = g0.a_2.c(composer, fill)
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
        U.b_2.y(composer, E0.j_2.d, modifier)

        val empty = U.k_2.a
        if (level == 0) {
            if (pageIndex == 0) {
                composer.S(445923466)
                composer.S(655565057)
                var select = composer.H()
                // Built only when nothing is stored yet. Unlike the tab click handler, no key
                // change rebuilds it.
                if (select === empty) {
                    select = j0_2(12, onSelect)
                    composer.d0(select)
                }
                var dismiss = C0_2.i(655565057, composer, false)
                if (dismiss === empty) {
                    dismiss = j0_2(13, onDismiss)
                    composer.d0(dismiss)
                }
                composer.p(false)
                // Page 0 gets rows unfiltered.
                UiHelpers2.CategoryRow(rows, select as (Any?) -> Unit, dismiss as (Any?) -> Unit, composer, 432)
                composer.p(false)
            } else {
                composer.S(446278633)
                // At level 0 rows must be ListItem. If the entry's category is null, a row matches
                // only when n2.q_2.H of its categoryId is also null.
                val byCategory = rows.filter {
                    n2.q_2.H((it as ListItem).categoryId) == (entries[pageIndex] as Icon).category?.id
                }
                composer.S(655565057)
                var select = composer.H()
                if (select === empty) {
                    select = j0_2(14, onSelect)
                    composer.d0(select)
                }
                var dismiss = C0_2.i(655565057, composer, false)
                if (dismiss === empty) {
                    dismiss = j0_2(15, onDismiss)
                    composer.d0(dismiss)
                }
                composer.p(false)
                UiHelpers2.CategoryRow(byCategory, select as (Any?) -> Unit, dismiss as (Any?) -> Unit, composer, 432)
                composer.p(false)
            }
        } else {
            if (pageIndex == 0) {
                composer.S(526341127)
                // At level 1, page 0 passes every row to the search bar.
                UiUtils.showSearchBar(rows, null, onSelect, onDismiss, composer, 0, 18)
                composer.p(false)
            } else {
                composer.S(526622607)
                // Rows must be Template here. A Tab without a category yields a null id, so no row
                // with a non-null category id matches.
                val byCategory = rows.filter {
                    (it as Template).category.id == (entries[pageIndex] as Tab).category?.id
                }
                UiUtils.showSearchBar(byCategory, null, onSelect, onDismiss, composer, 0, 18)
                composer.p(false)
            }
        }
        composer.p(true)
    }
}
