/*
 * Runs two one-shot Room queries, one for a count and one for the first statistics date. Both
 * results are stored in `holder.state` together, with today's ISO date used when no first date is
 * returned.
 */
package app.habit

import androidx.room.coroutines.createFlow
import app.calendar.util.today
import app.database.RoomQueryBlock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class StatisticsLoader(private val holder: CategoryViewModel) {

    suspend operator fun invoke() {
        val dao = holder.repository.store
        // first suspends until the first value arrives and then stops collecting.
        val streak = createFlow(dao.database, false, arrayOf("statistics"), RoomQueryBlock(1, 3)).first()
        val firstDate = createFlow(dao.database, false, arrayOf("statistics", "habit"), RoomQueryBlock(1, 5)).first() as String?

        holder.state.update {
            // The count result is cast to `Int` here. A null date becomes today's text.
            it.copy(firstStatDate = firstDate ?: today().toString(), statsCount = streak as Int)
        }

    }

}
