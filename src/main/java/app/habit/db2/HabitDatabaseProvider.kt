/*
 * Supplies a HabitDatabase by having Room locate and instantiate its generated implementation
 * class, and one shared provider is exposed through the companion.
 */
package app.habit.db2

import androidx.room.util.findAndInstantiateDatabaseImpl
import com.sybelix.db.HabitDatabase

class HabitDatabaseProvider private constructor() : () -> HabitDatabase {

	override fun invoke(): HabitDatabase {
		return findAndInstantiateDatabaseImpl(klass = HabitDatabase::class.java)
	}

	companion object {
		val instance = HabitDatabaseProvider()
	}
}
