/*
 * Declares the habit data source that view models and the worker use: suspending calls that sync,
 * delete, fetch and archive habits and statistics, plus a Flow for watching them. In
 * useCaseModule, Koin binds it to the HabitSyncRepository single, so both types resolve to one
 * instance.
 */
package app.deps

import kotlinx.datetime.LocalDate
import app.network.model.StatisticsResponse
import app.network.model.SyncStateResponse
import app.habit3.CategoriesResponse
import app.habit3.DeletedHabitsResponse
import app.habit3.ScheduleEnd
import app.habit3.TemplatesResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/** The habit data source the view models and workers use: the local database and its sync with the backend. */
interface Dependencies {
    /**
     * Reports through callbacks instead of a return value: onComplete on success, onError with an
     * Int code.
     */
    suspend fun syncHabit(scope: CoroutineScope, habitId: UUID, onComplete: () -> Unit, onError: (Int) -> Unit)
    suspend fun deleteHabits(habitIds: ArrayList<UUID>)
    suspend fun fetchDeletedHabits(onSuccess: () -> Unit): DeletedHabitsResponse?
    suspend fun generateTodayHabits(dateToday: LocalDate): Boolean
    /**
     * This is the only member that does not suspend. Its element type is left open as a star
     * projection.
     */
    fun observeStatistics(id: UUID): Flow<*>
    suspend fun fetchStatistics(): CategoriesResponse?
    suspend fun fetchHabits(): TemplatesResponse?
    suspend fun fetchSyncState(): SyncStateResponse?
    suspend fun postSyncHabits(list: List<UUID>): StatisticsResponse?
    suspend fun setInArchive(scheduleEnd: ScheduleEnd, habitId: UUID)
    suspend fun syncStatistics()
}
