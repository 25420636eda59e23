package app.scroll

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// The jump of LaunchScheduleAction's last kind: the pager goes to the page at once, where
// app.schedule2.ScheduleCoroutine animates to it.
class ScrollCoroutine(
    private val repository: PagerState,
    private val days: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.scrollToPage(days)
    }
}
