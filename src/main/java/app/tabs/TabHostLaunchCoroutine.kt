package app.tabs

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope


class TabHostLaunchCoroutine(private val pagerState: LazyListState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each launch scrolls back to the first item, offset 0.
        pagerState.scrollToItem(0, 0)
    }
}
