/*
 * When invoked, upserts the given HabitEntry list through one of the owner DAO's adapters and
 * returns Unit: kind 0 uses statisticLoader, and any other kind uses habitLoader.
 */
package app.database

import androidx.sqlite.SQLiteConnection
import app.habit.model.HabitEntry

class StatisticsUpsert(
    private val owner: HabitStatisticsDao,
    private val items: ArrayList<HabitEntry>,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        when (kind) {
            0 -> owner.statisticLoader.upsert(connection, items)
            else -> owner.habitLoader.upsert(connection, items)
        }
        return Unit
    }
}
