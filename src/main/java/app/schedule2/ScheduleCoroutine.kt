/*
 * Suspends while animating the pager to page index days, ignoring the scope; LaunchScheduleAction
 * launches it as a block.
 */
package app.schedule2

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScheduleCoroutine(
    private val repository: PagerState,
    private val days: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.animateScrollToPage(days)
    }
}
