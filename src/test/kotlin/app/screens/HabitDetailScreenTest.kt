/*
 * Opens habit_detail_screen routes through ScreenTest after storing a habit with done and not-done
 * days. It checks the counts and calendar labels shown, and that archive and resume set and clear
 * finishDate.date in the database. It also checks that delete removes the habit both locally and
 * on a BackendServer before returning home. store, open, waitFor, click, shows and nodes come from
 * ScreenTest, and all dates are relative to today.
 */
package app.screens

import com.sybelix.ScreenTest
import app.calendar.util.today
import app.habit.sync.AuthService
import app.habit3.Habit
import app.network.ApiConfig
import app.repository.HabitRepository
import app.resources.Res
import app.resources.add_to_archive
import app.resources.completed
import app.resources.confirm_delete
import app.resources.delete_habit
import app.resources.resume
import app.resources.skipped
import app.resources.streak
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** A habit's detail through the root graph (mainGraph): its achievements, done days, archive, renew and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HabitDetailScreenTest : ScreenTest() {
    private val today = today()
    /**
     * Dates count back from today with DatePeriod, so daysAgo crosses month and year boundaries as
     * calendar days.
     */
    private fun daysAgo(n: Int) = today.minus(DatePeriod(days = n))

    @Test fun showsAchievementsAndDoneDays() {
        // Done 6, 3, 2 and 1 days ago; today not done yet: current run 3, longest 3, missed 2 (today left out).
        val habit = Habit(title = "walk")
        // Done days 3, 2 and 1 form one unbroken run up to yesterday, and day 6 forms a run of
        // one; days 5 and 4 separate them.
        store(habit, listOf(daysAgo(6), daysAgo(3), daysAgo(2), daysAgo(1)), listOf(daysAgo(5), daysAgo(4), daysAgo(0)))
        open("habit_detail_screen/${habit.id}/walk")
        waitFor("${text(Res.string.completed)}: 3")
        assertTrue(shows("${text(Res.string.streak)}: 3"))
        assertTrue(shows("${text(Res.string.skipped)}: 2"))
        // The calendar shows this month: the done days of it are marked.
        val marked = listOf(1, 2, 3, 6).map { daysAgo(it) }.filter { it.month == today.month }
        // Example: on the second of a month only daysAgo(1) falls in it, so exactly one done label
        // is expected.
        assertEquals(marked.map { "done $it" }.toSet(), nodes().map { it.label() }.filter { it.startsWith("done ") }.toSet())
    }

    @Test fun archiveThenRenew() {
        val habit = Habit(title = "walk")
        // One done day is enough for the screen to load; only the archive state is checked here.
        store(habit, listOf(daysAgo(1)), emptyList())
        open("habit_detail_screen/${habit.id}/walk")
        waitFor(text(Res.string.add_to_archive))
        click(text(Res.string.add_to_archive))
        waitFor(text(Res.string.resume))
        // Archiving writes today's ISO date into finishDate.date; runBlocking lets the test thread
        // call the suspending DAO.
        assertEquals(today.toString(), runBlocking { db.userDataDao().getHabit(habit.id) }!!.finishDate.date)
        click(text(Res.string.resume))
        waitFor(text(Res.string.add_to_archive))
        // Resume resets finishDate.date to the empty string.
        assertEquals("", runBlocking { db.userDataDao().getHabit(habit.id) }!!.finishDate.date)
    }

    @Test fun deleteTakesTheHabitFromTheDatabaseAndTheBackend() {
        // This test starts its own server because deletion reaches the backend, and baseUrl is set
        // before login so the token comes from this server.
        val server = BackendServer(0).start()
        try {
            ApiConfig.baseUrl = server.baseUrl
            val email = "detail@example.org"
            runBlocking {
                val auth = GlobalContext.get().get<AuthService>()
                auth.register("", email, "device-1") {}
                // saveToken stores the login token in the app's HabitRepository, so the screen's
                // requests are authorized.
                GlobalContext.get().get<HabitRepository>().saveToken(auth.login("", email, server.codes.getValue(email)) {}!!.data!!.token!!)
            }
            val habit = Habit(title = "walk")
            store(habit, listOf(daysAgo(1)), emptyList())
            // The server must already hold the habit, so that deletion is recorded in hardDeleted
            // and leaves habits empty.
            server.accounts.getValue(email).habits[habit.id.toString()] = buildJsonObject { put("id", habit.id.toString()) }
            open("habit_detail_screen/${habit.id}/walk")
            waitFor(text(Res.string.delete_habit))
            click(text(Res.string.delete_habit))
            click(text(Res.string.confirm_delete))
            // Deletion finishes asynchronously, so the test waits for the row to vanish before the
            // checks below.
            waitUntil { runBlocking { db.userDataDao().getHabit(habit.id) } == null }
            assertNull(runBlocking { db.userDataDao().getHabit(habit.id) })
            assertEquals(listOf(habit.id.toString()), server.accounts.getValue(email).hardDeleted)
            assertTrue(server.accounts.getValue(email).habits.isEmpty())
            assertEquals("home", nav.currentDestination?.route)
        } finally {
            server.stop()
        }
    }

    @Test fun aHabitWithNothingDoneCountsZeros() {
        val habit = Habit(title = "walk")
        // Two not-done days and no done ones give skipped 2, completed and streak 0, and no done
        // label.
        store(habit, emptyList(), listOf(daysAgo(2), daysAgo(1)))
        open("habit_detail_screen/${habit.id}/walk")
        waitFor("${text(Res.string.skipped)}: 2")
        assertTrue(shows("${text(Res.string.completed)}: 0"))
        assertTrue(shows("${text(Res.string.streak)}: 0"))
        assertTrue(nodes().none { it.label().startsWith("done ") })
    }
}
