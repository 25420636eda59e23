/*
 * One shared Kermit logger, tagged so sync messages can be filtered.
 */
package app.habit.sync

import co.touchlab.kermit.Logger

/** Log of HabitSyncRepository. */
object HabitSyncLog {
    val logger = Logger.withTag("HabitSyncRepository")
}
