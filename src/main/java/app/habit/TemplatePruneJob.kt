/*
 * Deletes every local template whose id is absent from the fetched response. It returns null
 * without a query when the response or its data is null, and Unit after the delete. It runs beside
 * TemplateSyncJob, which upserts the same list, so the two touch different rows.
 */
package app.habit

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.habit.sync.HabitSyncRepository
import app.habit3.TemplatesResponse
import com.sybelix.db.HabitDatabase
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

class TemplatePruneJob(
   private val remote: TemplatesResponse?,
   private val context: HabitsViewModel
) {
   suspend operator fun invoke(scope: CoroutineScope): Unit? {
      val payload = this@TemplatePruneJob.remote
      val remote = payload ?: return null
      val entries = remote.data
      val list = entries ?: return null
      val ids = ArrayList<UUID>(list.size)
      for (t in list) {
         ids.add(t.id)
      }
      val dao = ((context.profileSyncer as HabitSyncRepository).database.__db as HabitDatabase).templateDao()
      val sql = buildString {
         append("DELETE FROM template WHERE id NOT IN (")
         // One placeholder per id; two templates give NOT IN (?,?).
         appendPlaceholders(this, ids.size)
         append(")")
      }
      performSuspending(dao.database, false, true) { connection ->
         val stmt = connection.prepare(sql)
         try {
            // Binding is 1-based and follows the order of ids.
            var index = 1
            for (id in ids) {
               stmt.bindText(index, id.toString())
               index++
            }
            stmt.step()
         } finally {
            stmt.close()
         }
      }
      return Unit
   }
}
