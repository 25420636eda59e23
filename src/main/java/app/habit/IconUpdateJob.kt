package app.habit

import androidx.room.coroutines.createFlow
import app.habit.sync.HabitSyncRepository
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.flow.first

class IconUpdateJob(
   private val source: TemplateViewModel
) {
   suspend operator fun invoke() {
      val profile = source.source
      val dao = ((profile as HabitSyncRepository).database.__db as HabitDatabase).templateDao()
      val readAll = createFlow(dao.database, false, arrayOf("icon")) { connection ->
         dao.queryIcons(connection)
      }
      // first suspends until the icon query emits once. listIcon gets that snapshot, and later
      // icon changes are not copied in here.
      val res = readAll.first()
      val state = source.mutableState
      do {
         val old = state.value
         val updated = old.copy(
            icons = res
         )
         val applied = state.compareAndSet(old, updated)
      } while (!applied)
   }
}
