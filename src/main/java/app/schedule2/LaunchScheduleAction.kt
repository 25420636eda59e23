package app.schedule2

import E.H_2
import app.scroll.ScrollCoroutine
import r7.D_2

class LaunchScheduleAction(
    private val scope: D_2,
    private val repository: H_2,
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
                r7.F_2.A(scope, null, coroutine, 3)
            }
            1 -> {
                val coroutine = ScheduleCoroutine(repository, days)
                r7.F_2.A(scope, null, coroutine, 3)
            }
            else -> {
                val coroutine = ScrollCoroutine(repository, days)
                r7.F_2.A(scope, null, coroutine, 3)
            }
        }
    }
}
