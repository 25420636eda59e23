/*
 * Fetches the remote templates, then prunes and stores them concurrently in the caller's scope,
 * and clears isSyncing once both jobs finish.
 */
package app.habit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll

class ProcessSyncJob(private val context: HabitsViewModel) {
   suspend operator fun invoke(scope: CoroutineScope) {
      val state = context.mainState
      // Awaited at once, so the fetch ends before either template job starts.
      val remote = scope.async { FetchStateJob(context)(this) }.await()
      // Prune and store the fetched templates in parallel
      val slot = arrayOf<Job>(
         scope.async { TemplatePruneJob(context = context, remote = remote)(this) },
         scope.async { TemplateSyncJob(context = context, remote = remote)(this) }
      )
      // Waits for both jobs, so isSyncing is cleared only after they finish.
      joinAll(*slot)
      do {
         val old = state.value
         val updated = old.copy(
            isSyncing = false
         )
         val applied = state.compareAndSet(old, updated)
      } while (!applied)
   }
}
