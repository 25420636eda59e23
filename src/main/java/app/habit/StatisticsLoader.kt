package app.habit

import app.calendar.util.today
import app.database.RoomQueryBlock
import app.db.queryFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class StatisticsLoader(private val holder: CategoryViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val dao = holder.repository.dao
        // stateIn suspends until the first value arrives and keeps collecting in scope afterward.
        val streak = queryFlow(dao.db, false, arrayOf("statistics"), RoomQueryBlock(1, 3)).stateIn(scope)
        val firstDate = queryFlow(dao.db, false, arrayOf("statistics", "habit"), RoomQueryBlock(1, 5)).first()

        holder.state.update {
            // When the query yields null, today's date string is stored instead.
            it.copy(firstStatDate = firstDate ?: today().toString(), streak = streak.value)
        }

    }

}
