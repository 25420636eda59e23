/*
 * Round-trips a Habit with nested category, icon, schedule, end date and lists through its
 * generated serializer, then compares the decoded value with assertEquals. Any field lost or
 * altered by encoding therefore fails the test.
 */
package app.habit3

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.UUID

class HabitJsonTest {
    @Test fun habitRoundTripsThroughItsSerializers() {
        // One Translations value is shared by category and icon.
        val translations = Translations(UUID.randomUUID(), "ru", "en")
        val habit = Habit(
            parentId = UUID.randomUUID(),
            category = Category(UUID.randomUUID(), "Health", "#00ff00", translations),
            icon = Icon(UUID.randomUUID(), "health", "Run", "run.png", translations),
            title = "Run", schedule = Schedule(currentType = "custom", days = "1,3,5"),
            finishDate = ScheduleEnd(date = "2024-12-31", type = "date"),
            maxCount = 3, notificationsTime = listOf("08:00"), isImportance = true,
        )
        val text = Json.encodeToString(Habit.serializer(), habit)
        assertEquals(habit, Json.decodeFromString(Habit.serializer(), text))
    }
}
