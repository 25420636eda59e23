/*
 * Passes the title and UUID to updateHabitStatus, casting the view model's preferences to
 * HabitSyncRepository, which throws for any other type.
 */
package app.habit

import app.habit.sync.HabitSyncRepository
import java.util.UUID

internal class RemoteRequestCoroutine(
    private val component: HabitViewModel,
    private val title: String,
    private val uniqueId: UUID,
) {
    suspend operator fun invoke() {
        (component.preferences as HabitSyncRepository)
            .updateHabitStatus(title, uniqueId)
    }
}
