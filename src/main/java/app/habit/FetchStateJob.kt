/*
 * Returns profileSyncer.fetchHabits() unchanged; ProcessSyncJob feeds it to the template jobs.
 */
package app.habit

import kotlinx.coroutines.CoroutineScope

class FetchStateJob(private val context: HabitsViewModel) {
   suspend operator fun invoke(scope: CoroutineScope) = context.profileSyncer.fetchHabits()
}
