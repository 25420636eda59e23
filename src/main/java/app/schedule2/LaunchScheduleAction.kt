package app.schedule2

import androidx.compose.foundation.pager.PagerState
import app.scroll.ScrollCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchScheduleAction(
    private val scope: CoroutineScope,
    private val repository: PagerState,
    private val days: Int,
    private val kind: Int,
) : () -> Unit {
    /**
     * Every kind launches into the same scope with the same repository and days. Kinds 0 and 1 run
     * ScheduleCoroutine (kind 1 ran app.tabs.TabHostScrollCoroutine, the same job), and any other
     * kind runs ScrollCoroutine.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val coroutine = ScheduleCoroutine(repository, days)
                scope.launch(block = coroutine)
            }
            1 -> {
                val coroutine = ScheduleCoroutine(repository, days)
                scope.launch(block = coroutine)
            }
            else -> {
                val coroutine = ScrollCoroutine(repository, days)
                scope.launch(block = coroutine)
            }
        }
    }
}
