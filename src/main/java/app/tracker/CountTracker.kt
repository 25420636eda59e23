package app.tracker

import app.habit.model.HabitEntry

/**
 * The latest progress of a habit, read each time its count animates (ContentTransformLambda picks
 * the slide direction from it): current() is the progress now, whose entry is the day's
 * statistics row with the count.
 */
fun interface CountTracker {
    fun current(): Progress

    /** A habit's progress of the day: its statistics row. */
    class Progress(val entry: HabitEntry)
}
