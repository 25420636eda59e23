package app.flows

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

// The scroll-to-top job of the home screen (app/functions/ActionLambda kind 19): host is the tabs'
// PagerState, handlers the LazyListState of each page.
suspend fun handlerLookupCoroutine(
    host: PagerState,
    handlers: Map<Int, LazyListState>
) {
    val currentId = host.currentPage
    // Nothing scrolls when no list is registered for the current page.
    handlers[currentId]?.let { it.scrollToItem(0, 0) }
}
