/*
 * Applies a change of progress to one habit statistic and then brings the dependent data back in
 * line. It stores the new count, and it marks the statistic as undone or done by hand when the
 * progress is -1 or equals the limit. It reprocesses statistics for the habit and, for
 * "dayPerMonth" or "daysWeek" schedules, resyncs every date of the event's month or week. Finally
 * it recalculates the habit, clears its state flag and marks the view model state as unsynced.
 * Each step reads `event` and writes through repositories owned by `viewModel`, in a fixed order.
 */
package app.habit

import app.main.AnalyticsConfig
import co.touchlab.kermit.Logger
import app.dates.currentTime
import app.dates.formatInstant
import app.dates.weekDates
import app.habit2.HabitEvent
import app.habit2.OnChangeProgress
import app.habit2.SetUndoneByHandAction
import app.progress.recalculateHabit
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.char
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.seconds

/**
 * Only OnChangeProgress is handled. The first access casts event, so any other HabitEvent throws
 * ClassCastException.
 */
private val logger = Logger.withTag("HabitViewModel")

/**
 * Wraps one event for one view model; `handle` is the single entry point and runs every step in
 * sequence.
 */
class HabitProgressHandler(
    private val viewModel: HabitViewModel,
    private val event: HabitEvent
) {

    suspend fun handle() {
        logger.i { "Setting execution count to ${(event as OnChangeProgress).progress} for habitId=${event.habitId} at ${event.date}. {OnChangeProgress}" }

        // The count is written first, stamped with the current time, so the later recalculation
        // sees it; `statId!!` throws if the event carries no statistic id.
        viewModel.habitRepository.updateHabitStatistics(
            (event as OnChangeProgress).progress,
            currentTime().toString(),
            event.statId!!
        )

        // Only two progress values change the by-hand flag. For example, with limit 3, progress 3
        // sets undone=false and progress 2 matches neither branch, leaving the flag alone. If the
        // limit were -1, the first branch would win.
        when (event.progress) {
            -1 -> {
                logger.i { "Handling SetUndoneByHand: undone=true for habitId=${event.habitId} at ${event.date}. {OnChangeProgress}" }

                viewModel.onEvent(SetUndoneByHandAction(event.statId!!, true))
            }
            event.limit -> {
                logger.i { "Handling SetUndoneByHand: undone=false for habitId=${event.habitId} at ${event.date}. {OnChangeProgress}" }

                // The completion is reported to AppMetrica only when an analytics config instance
                // exists.
                if (AnalyticsConfig.instance != null) {
                    AppMetrica.reportEvent("rustore Android Habit completed")
                }

                viewModel.onEvent(SetUndoneByHandAction(event.statId!!, false))
            }
        }

        // The statistics pass gets the current moment, formatted by `formatInstant`, along with
        // this habit's id.
        val currentInstant = Clock.System.now()
        val formattedInstant = formatInstant(currentInstant)

        viewModel.statisticsRepository.processStatisticsForHabits(
            formattedInstant,
            event.habitId
        )

        // Any other custom type, or none, skips date syncing and goes straight to recalculation.
        when (event.schedule.customType) {
            "dayPerMonth" -> {
                val dates = ArrayList<String>()

                // Monthly schedules require a date here; a null date throws.
                val eventDate = event.date!!

                // Number of days in the month of the event date
                val daysInMonth = LocalDate(eventDate.year, eventDate.monthNumber, 1)
                    .plus(DatePeriod(months = 1))
                    .minus(DatePeriod(days = 1))
                    .dayOfMonth

                // Builds "year-MM-01-00-00", padding months below 10 with a zero, so February 2024
                // gives "2024-02-01-00-00". For that month, daysInMonth is March 1 minus one day,
                // which is 29.
                val firstOfMonthText = eventDate.year.toString() +
                        "-${if (eventDate.monthNumber < 10) "0${eventDate.monthNumber}" else eventDate.monthNumber.toString()}" +
                        "-01" +
                        "-00-00"
                // The format lists the same fields in the same order with '-' between each,
                // matching the text built above.
                val instant = firstOfMonthText.let {
                    Instant.parse(it, DateTimeComponents.Format {
                        year()
                        char('-')
                        monthNumber()
                        char('-')
                        dayOfMonth()
                        char('-')
                        this.hour()
                        char('-')
                        this.minute()
                    })
                }

                // Reading the date in UTC gives back the first day of the event's month.
                val firstDate = instant.toLocalDateTime(TimeZone.UTC).date

                (0 until daysInMonth).forEach {
                    // it starts at 0, so the list runs from firstDate to daysInMonth - 1
                    // days after it.
                    val day = firstDate.plus(it, DateTimeUnit.DAY)
                    // Dates are stored as ISO strings, e.g. "2024-02-01" through "2024-02-29" for
                    // February 2024.
                    dates.add(day.toString())
                }

                // The completion flag passed along is true only when progress exactly equals the
                // limit.
                viewModel.syncDates(
                    dates,
                    event.progress == event.limit,
                    event.schedule,
                    event.habitId,
                    event.date.toString()
                )
            }

            "daysWeek" -> {
                // The week containing the event date is synced the same way as a month.
                val dates =
                    weekDates(event.date)

                viewModel.syncDates(
                    dates,
                    event.progress == event.limit,
                    event.schedule,
                    event.habitId,
                    event.date.toString()
                )
            }
        }

        // Recalculation runs after all counts and date syncs are written, so it works from the
        // updated data.
        recalculateHabit(
            event.habitId,
            viewModel.statisticsRepository,
            viewModel.habitRepository
        )

        viewModel.statisticsRepository.updateHabitState(
            false,
            event.habitId
        )

        // Flags the screen as unsynced and sets a 10-second sync timer.
        viewModel.state.update { it.copy(synced = false, syncTimer = 10.seconds) }
    }
}
