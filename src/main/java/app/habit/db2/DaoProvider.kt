/*
 * Builds one data-access object per call, picking its class from the fixed index; 0, 1 and 2 map
 * to specific classes, and any other value, negative included, falls through to HabitDao.
 */
package app.habit.db2

import app.database.HabitDao
import app.database.HabitStatisticsDao
import app.database.StatisticsDao
import app.templates.FeatureFlags
import com.sybelix.db.HabitDatabase_Impl

/** Creates the DAO selected by [index] for the given database. */
internal class DaoProvider(private val database: HabitDatabase_Impl, private val index: Int) : () -> Any {

	override fun invoke(): Any {
		return when (index) {
			0 -> HabitStatisticsDao(__db = database)
			1 -> FeatureFlags(database = database)
			2 -> StatisticsDao(database = database)
			else -> HabitDao(database = database)
		}
	}
}
