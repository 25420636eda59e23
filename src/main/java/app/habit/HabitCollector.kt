/*
 * Builds a due flag for every habit and requested date, then publishes the de-duplicated list as
 * showFutureHabits in the habit view model's state. A pair is checked against the schedule only on
 * or after the habit's start date, and is false before it.
 */
package app.habit

import app.habit2.ChatMessage
import app.habit2.FutureHabit
import app.habit2.ShouldShowFutureHabits
import app.habit.sync.HabitSyncRepository
import app.habit.sync.habitScheduleCheck
import app.util.parseDate
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

class HabitCollector(
    private val owner: HabitViewModel,
    private val request: ChatMessage
) {
    suspend fun run() {
        val habitList = request as ShouldShowFutureHabits
        val habits = habitList.habits

        val futureHabits = mutableListOf<FutureHabit>()

        for (habit in habits) {
            // dates must be non-null, and the cast above requires request to be a
            // ShouldShowFutureHabits.
            val perDate = habitList.dates!!.map { date ->
                val habitId = habit.id
                val startDate = habit.startDate
                // A missing start date or a null parse result throws here.
                val startDate1 = startDate?.let { parseDate(it) }!!
                // Dates before the habit's start are never due
                if (date >= startDate1) {
                    val dao = owner.preferences as HabitSyncRepository
                    val shouldBeDone = coroutineScope { habitScheduleCheck(habit, date, dao.statisticsDatabase) }
                    FutureHabit(habitId, date, shouldBeDone)
                } else {
                    FutureHabit(habitId, date, false)
                }
            }
            futureHabits.addAll(perDate)
        }

        // Keeps the first entry for each habit and date, so a date listed twice yields one flag.
        val uniqueFutureHabits = futureHabits.distinctBy { entity ->
            entity.habitId to entity.date
        }

        owner.state.update { old ->
            old.copy(
                showFutureHabits = uniqueFutureHabits
            )
        }
    }
}
