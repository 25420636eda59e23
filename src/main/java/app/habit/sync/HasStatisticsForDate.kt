package app.habit.sync

import androidx.room.util.performSuspending
import app.database.HabitStatisticsQuery
import app.database.StatisticsDao
import app.habit3.Schedule
import java.util.UUID
import kotlinx.datetime.LocalDate

/** True when the habit has a statistics row of [date] (HabitViewModel.syncDates). */
internal suspend fun hasStatisticsForDate(schedule: Schedule, date: LocalDate, statisticsDao: StatisticsDao, habitId: UUID): Boolean =
    performSuspending(statisticsDao.database, true, false, HabitStatisticsQuery(date.toString(), statisticsDao, habitId, 6)) != null
