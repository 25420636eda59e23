/*
 * Draws the sheet body under the search field in one of two modes. When sheetOpen is true, a
 * scrollable tab row and a horizontal pager share one PagerState: the tab row's indicator follows
 * pager.currentPage, and IndicatorsContent and PagerContent fill the tabs and pages from entries.
 * When sheetOpen is false, the body shows either a no-results message or a list of rows, chosen by
 * the query and the result list. Each branch runs in its own replaceable group, so switching modes
 * replaces the content rather than reusing the other branch's slots.
 */
package app.schedule2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DontMemoize
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.no_results
import app.ui.compose
import app.util.CategoryRow
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.stringResource

/** Sheet body: the tab row and pager when [sheetOpen] is set, otherwise the search results or an empty message. */
@Suppress("UNCHECKED_CAST")
class SheetContent(
    @JvmField val resultState: State<*>,
    @JvmField val query: String,
    @JvmField val categoryRows: List<*>,
    @JvmField val pager: PagerState,
    @JvmField val entries: ArrayList<*>,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val dismiss: (Any?) -> Unit,
) : Lambda<Unit>(3), Function3<Boolean, Composer, Int, Unit> {

    override fun invoke(sheetOpen: Boolean, composer: Composer, changed: Int) {
        // When the argument bits are unset, the flag is compared with its last value: 4 means it
        // changed and 2 means it did not. The body is skipped only when the masked bits read 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(sheetOpen)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val modifier = Modifier
        if (sheetOpen) {
            composer.startReplaceGroup(2050053286)
            composer.compose {
            Column(modifier) {

            // Only the tab row gets the top gap and full width; the pager below it fills the
            // remaining space.
            val indicatorModifier = modifier.fillMaxWidth(1.0f).padding(top = 24.dp)
            // The indicator's current index comes from pager.currentPage, the same value
            // IndicatorsContent compares with each tab's position to decide selection.
            ScrollableTabRow(
                pager.currentPage, indicatorModifier, edgePadding = 16.dp,
                tabs = { IndicatorsContent(entries, pager, coroutineScope, 0)(currentComposer, 0) },
            )
            // This is the same PagerState as the tab row's, so a swipe here moves the selected tab
            // and a tab click moves the page.
            HorizontalPager(
                pager, Modifier.fillMaxSize(),
                pageContent = { page -> PagerContent(categoryRows, onSelect, dismiss, entries, 0)(this, page, currentComposer, 0) },
            )
            }
            }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(2052958265)
            // The cast throws if resultState holds a value that is not a List.
            val noResults = (resultState.value as List<*>).isEmpty()
            // The message needs both conditions. For example, query "ab" with an empty result list
            // shows it, while query "" with an empty result list falls through to the category
            // rows.
            if (noResults && query.length > 0) {
                composer.startReplaceGroup(2053027581)
                val textModifier = modifier.padding(16.dp)
                composer.compose {
                    val emptyText = stringResource(Res.string.no_results)
                    val style = MaterialTheme.typography.bodyLarge
                    Text(emptyText, textModifier, MaterialTheme.colorScheme.onSurfaceVariant, style = style)
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2053464030)
                // A non-empty query shows the search results, and an empty query shows every
                // category row.
                val rows = if (query.length > 0) resultState.value as List<*> else categoryRows
                composer.startReplaceGroup(655565057)
                var select = composer.rememberedValue()
                val empty = Composer.Empty
                // The wrappers are stored the first time their slot is empty and then reused;
                // there is no key, so a later onSelect or dismiss does not replace them.
                if (select === empty) {
                    // Remembered by hand in this group, so the compiler's own memoizing (a group of its own) stays off.
                    select = @DontMemoize { it: Any? -> onSelect(it) }
                    composer.updateRememberedValue(select)
                }
                var dismissFn = composer.rememberedValue()
                if (dismissFn === empty) {
                    dismissFn = @DontMemoize { it: Any? -> dismiss(it) }
                    composer.updateRememberedValue(dismissFn)
                }
                composer.endReplaceGroup()
                composer.compose { CategoryRow(rows, select as (Any?) -> Unit, dismissFn as (Any?) -> Unit) }
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        }
    }
}
