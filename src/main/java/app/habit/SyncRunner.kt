/*
 * Runs syncAll on the owner's notificationScheduler and nothing else.
 */
package app.habit

internal class SyncRunner(private val owner: HabitViewModel) {
    suspend fun run() {
        val repository = owner.notificationScheduler
        repository.syncAll()
    }
}
