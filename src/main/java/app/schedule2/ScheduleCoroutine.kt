package app.schedule2

import E.H_2
import r7.D_2

class ScheduleCoroutine(
    private val repository: H_2,
    private val days: Int,
) : suspend D_2.() -> Unit {
    /**
     * The scope receiver is not used. Only repository and days are passed on.
     */
    override suspend fun invoke(scope: D_2) {
        H_2.g(repository, days)
    }
}
