/*
 * Upserts the fetched templates into the local database. It returns null with no write when the
 * response or its data is null, and Unit otherwise.
 */
package app.habit

import app.habit.sync.HabitSyncRepository
import app.habit3.TemplatesResponse
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.CoroutineScope

class TemplateSyncJob(
   private val remote: TemplatesResponse?,
   private val context: HabitsViewModel
) {
   suspend operator fun invoke(scope: CoroutineScope): Unit? {
      val payload = this@TemplateSyncJob.remote
      val remote = payload ?: return null
      val entries = remote.data
      val records = entries ?: return null
      val dao = ((context.profileSyncer as HabitSyncRepository).database.__db as HabitDatabase).templateDao()
      // Removing stale rows is left to TemplatePruneJob.
      dao.upsertTemplates(records)
      return Unit
   }
}
