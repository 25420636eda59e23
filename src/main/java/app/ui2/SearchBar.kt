package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.habit3.Template
import app.tabs.TemplatesLazyContent
import androidx.compose.runtime.currentComposer

// UiUtils.showSearchBar (app/ui2/UiUtils.kt, which stays out, see its README line) on the real
// Compose API: the template list of the catalogue's pages (app/schedule2 PagerContent level 1).

/**
 * The templates of [list] whose title holds [query] (all without one); the list goes back to the
 * top when the query changes. A click hands the template to [onNavigateFromTemplate], then to [onEvent].
 */
@Composable
fun showSearchBar(list: List<*>, query: String?, onNavigateFromTemplate: (Any?) -> Unit, onEvent: (Any?) -> Unit) {
    val currentQuery = query ?: ""
    val listState = rememberLazyListState()
    LaunchedEffect(currentQuery) { listState.scrollToItem(0) }
    LazyColumn(Modifier.fillMaxSize(), listState) {
        items(list.map { it as Template }.filter { it.title.contains(currentQuery, true) }) { template ->
            Text(template.title, Modifier.fillMaxWidth().clickable {
                onNavigateFromTemplate(template)
                onEvent(template)
            }.padding(16.dp))
            // The catalogue's 12 dp gap under each row (app/tabs TemplatesLazyContent).
            TemplatesLazyContent.itemSpacer(this, currentComposer, 0)
        }
    }
}
