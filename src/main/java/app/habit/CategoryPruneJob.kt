/*
 * Mirrors the fetched category list into the local database: categories missing from it are
 * deleted, the fetched categories and their images are upserted, and icons whose ids did not come
 * back are deleted. A null payload or null data returns early, leaving the database untouched and
 * the scope running.
 */
package app.habit

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.habit.sync.HabitSyncRepository
import app.habit3.Category
import com.sybelix.db.HabitDatabase
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CategoryPruneJob(private val context: HabitsViewModel) {
   suspend operator fun invoke(scope: CoroutineScope) {
      val profile = context.profileSyncer
      val node = profile.fetchStatistics()
      val payload = node ?: return
      val entries = payload.data
      val list = entries ?: return
      val ids = ArrayList<UUID>(list.size)
      for (parent in list) {
         ids.add(parent.id)
      }
      val ownerIds = ArrayList<UUID>()
      val dao = ((profile as HabitSyncRepository).database.__db as HabitDatabase).templateDao()
      val sql = buildString {
         append("DELETE FROM category WHERE id NOT IN (")
         // One placeholder per id, so three categories give NOT IN (?,?,?).
         appendPlaceholders(this, ids.size)
         append(")")
      }
      performSuspending(dao.database, false, true) { connection ->
         val stmt = connection.prepare(sql)
         try {
            // SQLite parameters are 1-based, so binding starts at index 1 and follows the order of
            // ids.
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
      val flat = ArrayList<Category>(list.size)
      for (p in list) {
         val childIds = p.categoryImages.map { it.id }
         // ownerIds gathers every image id across all categories; the icon delete below keeps only
         // these.
         ownerIds.addAll(childIds)
         flat.add(
            Category(
               id = p.id,
               title = p.title,
               color = p.color,
               translations = p.translations
            )
         )
      }
      dao.upsertCategories(flat)
      val images = list.flatMap { it.categoryImages }
      dao.upsertIcons(images)
      val sql2 = buildString {
         append("DELETE FROM icon WHERE id NOT IN (")
         appendPlaceholders(this, ownerIds.size)
         append(")")
      }
      performSuspending(dao.database, false, true) { connection ->
         val s = connection.prepare(sql2)
         try {
            var index = 1
            for (id in ownerIds) {
               s.bindText(index, id.toString())
               index++
            }
            s.step()
         } finally {
            s.close()
         }
      }
      // Cancels the caller's scope, reached only after both deletes and both upserts have run.
      scope.cancel()
   }
}
