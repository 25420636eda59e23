/*
 * Renders one page of a horizontal pager as a full-size box holding a list of rows. Page 0 shows
 * every row, and each later page keeps only the rows whose category matches that page's entry in
 * entries. The level chooses the row type and the list: level 0 treats rows as icons and shows
 * them through CategoryRow, and any other level treats them as Template and passes them to
 * showSearchBar. The pager's page count must not exceed entries.size, or entries[pageIndex]
 * throws.
 */
package app.schedule2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DontMemoize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.habit3.Template
import app.tabs.Tab
import app.ui.compose
import app.ui2.showSearchBar
import app.util.CategoryRow
import java.util.UUID
import kotlin.jvm.internal.Lambda

/** The icon sheet's list rows: the app's icons. */
typealias ListItem = app.habit3.Icon

/** One pager page: all rows on the first page, otherwise only the rows of that page's category. */
@Suppress("UNCHECKED_CAST")
class PagerContent(
    @JvmField val rows: List<*>,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val onDismiss: (Any?) -> Unit,
    @JvmField val entries: ArrayList<*>,
    @JvmField val level: Int,
) : Lambda<Unit>(4), Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: PagerScope, pageIndex: Int, composer: Composer, changed: Int) {
        val fill = Modifier.fillMaxSize()
        composer.compose {
        // The box fills the page and aligns its content to the top start; propagateMinConstraints
        // is off.
        Box(fill, Alignment.TopStart, false) {

        val empty = Composer.Empty
        if (level == 0) {
            // The first page stands for all categories, so the rows go through unfiltered.
            if (pageIndex == 0) {
                composer.startReplaceGroup(445923466)
                composer.startReplaceGroup(655565057)
                // Both wrappers are created only when their slot is empty; there is no key, so
                // later passes reuse the stored wrapper.
                var select = composer.rememberedValue()
                if (select === empty) {
                    // Remembered by hand in this group, so the compiler's own memoizing (a group of its own) stays off.
                    select = @DontMemoize { it: Any? -> onSelect(it) }
                    composer.updateRememberedValue(select)
                }
                var dismiss = composer.rememberedValue()
                if (dismiss === empty) {
                    dismiss = @DontMemoize { it: Any? -> onDismiss(it) }
                    composer.updateRememberedValue(dismiss)
                }
                composer.endReplaceGroup()
                CategoryRow(rows, select as (Any?) -> Unit, dismiss as (Any?) -> Unit)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(446278633)
                // At level 0 rows must be ListItem. If the entry's category is null, no row
                // matches, as every row has a category id.
                val byCategory = rows.filter {
                    // UUID.fromString throws IllegalArgumentException on a malformed categoryId.
                    // For example, with entries [all, A, B], page 2 keeps the rows whose parsed id
                    // equals B's category id.
                    UUID.fromString((it as ListItem).categoryId) == (entries[pageIndex] as Icon).category?.id
                }
                composer.startReplaceGroup(655565057)
                var select = composer.rememberedValue()
                if (select === empty) {
                    select = @DontMemoize { it: Any? -> onSelect(it) }
                    composer.updateRememberedValue(select)
                }
                var dismiss = composer.rememberedValue()
                if (dismiss === empty) {
                    dismiss = @DontMemoize { it: Any? -> onDismiss(it) }
                    composer.updateRememberedValue(dismiss)
                }
                composer.endReplaceGroup()
                CategoryRow(byCategory, select as (Any?) -> Unit, dismiss as (Any?) -> Unit)
                composer.endReplaceGroup()
            }
        } else {
            if (pageIndex == 0) {
                composer.startReplaceGroup(526341127)
                // The unfiltered rows go to showSearchBar with null as its second argument, and
                // the callbacks are passed directly without remembered wrappers.
                showSearchBar(rows, null, onSelect, onDismiss)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(526622607)
                // At this level every row must be a Template; its category is read without a null
                // check, unlike the entry's.
                val byCategory = rows.filter {
                    (it as Template).category.id == (entries[pageIndex] as Tab).category?.id
                }
                showSearchBar(byCategory, null, onSelect, onDismiss)
                composer.endReplaceGroup()
            }
        }
        }
        }
    }
}
