package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.schedule2.IndicatorsContent
import app.ui.compose

/** The template search's parts called with an explicit composer (app/html/HtmlElementHandler.kt variant 1). */
object SearchScreen {
    /**
     * The catalogue's tab row over [pages] (UiUtils.showPager's, on the real API): full width, 16 dp at its
     * edges, one tab a page (IndicatorsContent, level 1), the pager's current page selected.
     */
    fun tabs(modifier: Modifier, pages: ArrayList<*>, pagerState: PagerState, composer: Composer, changed: Int) = composer.compose {
        val scope = rememberCoroutineScope()
        ScrollableTabRow(pagerState.currentPage, modifier.fillMaxWidth(), edgePadding = 16.dp) {
            IndicatorsContent(pages, pagerState, scope, 1)(currentComposer, 0)
        }
    }
}
