/*
 * Suspend block that animates the held pager to its fixed page, returning once the scroll
 * animation ends.
 */
package app.tabs

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

class TabHostScrollCoroutine(private val pagerState: PagerState, private val page: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
