package app.screens

import com.sybelix.ScreenTest
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.room.util.performSuspending
import app.calendar.util.today
import app.database.StatisticsUpsert
import app.habit.model.HabitEntry
import app.habit.sync.AuthService
import app.habit3.Habit
import app.network.ApiConfig
import app.repository.HabitRepository
import app.main.mainGraph
import app.resources.Res
import app.resources.add_to_archive
import app.resources.completed
import app.resources.confirm_delete
import app.resources.delete_habit
import app.resources.resume
import app.resources.skipped
import app.resources.streak
import app.settings.DebugOptions
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.time.Duration
import java.util.UUID

/** A habit's detail through the root graph (mainGraph): its achievements, done days, archive, renew and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HabitDetailScreenTest : ScreenTest() {
    private val db by lazy { GlobalContext.get().get<HabitDatabase>() }
    private lateinit var nav: NavHostController
    private val today = today()
    private fun daysAgo(n: Int) = today.minus(DatePeriod(days = n))

    /** Stores [habit] with one row a day: done (2 of 2) on the [done] days, 0 of 2 on the others. */
    private fun store(habit: Habit, done: List<LocalDate>, notDone: List<LocalDate>) = runBlocking {
        performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) }
        val rows = (done.map { it to 2 } + notDone.map { it to 0 }).sortedBy { it.first }
            .map { (day, count) -> HabitEntry(UUID.randomUUID(), habit.id, count, 2, day.toString(), null) }
        performSuspending(db, false, true, StatisticsUpsert(db.habitDao(), ArrayList(rows), 0))
    }

    private fun open(route: String) {
        Robolectric.buildContentProvider(AndroidContextProvider::class.java).create("app.resources.AndroidContextProvider")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "home") { mainGraph(nav, DebugOptions(), {}, {}, {}) }
        }
        root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        settle()
        nav.navigate(route)
        settle()
    }

    @Test fun showsAchievementsAndDoneDays() {
        // Done 6, 3, 2 and 1 days ago; today not done yet: current run 3, longest 3, missed 2 (today left out).
        val habit = Habit(title = "walk")
        store(habit, listOf(daysAgo(6), daysAgo(3), daysAgo(2), daysAgo(1)), listOf(daysAgo(5), daysAgo(4), daysAgo(0)))
        open("habit_detail_screen/${habit.id}/walk")
        waitFor("${text(Res.string.completed)}: 3")
        assertTrue(shows("${text(Res.string.streak)}: 3"))
        assertTrue(shows("${text(Res.string.skipped)}: 2"))
        // The calendar shows this month: the done days of it are marked.
        val marked = listOf(1, 2, 3, 6).map { daysAgo(it) }.filter { it.month == today.month }
        assertEquals(marked.map { "done $it" }.toSet(), nodes().map { it.label() }.filter { it.startsWith("done ") }.toSet())
    }

    @Test fun archiveThenRenew() {
        val habit = Habit(title = "walk")
        store(habit, listOf(daysAgo(1)), emptyList())
        open("habit_detail_screen/${habit.id}/walk")
        waitFor(text(Res.string.add_to_archive))
        click(text(Res.string.add_to_archive))
        waitFor(text(Res.string.resume))
        assertEquals(today.toString(), runBlocking { db.userDataDao().getHabit(habit.id) }!!.finishDate.date)
        click(text(Res.string.resume))
        waitFor(text(Res.string.add_to_archive))
        assertEquals("", runBlocking { db.userDataDao().getHabit(habit.id) }!!.finishDate.date)
    }

    @Test fun deleteTakesTheHabitFromTheDatabaseAndTheBackend() {
        val server = BackendServer(0).start()
        try {
            ApiConfig.baseUrl = server.baseUrl
            val email = "detail@example.org"
            runBlocking {
                val auth = GlobalContext.get().get<AuthService>()
                auth.register("", email, "device-1") {}
                GlobalContext.get().get<HabitRepository>().saveToken(auth.login("", email, server.codes.getValue(email)) {}!!.data!!.token!!)
            }
            val habit = Habit(title = "walk")
            store(habit, listOf(daysAgo(1)), emptyList())
            server.accounts.getValue(email).habits[habit.id.toString()] = buildJsonObject { put("id", habit.id.toString()) }
            open("habit_detail_screen/${habit.id}/walk")
            waitFor(text(Res.string.delete_habit))
            click(text(Res.string.delete_habit))
            click(text(Res.string.confirm_delete))
            val end = System.currentTimeMillis() + 10_000
            while (runBlocking { db.userDataDao().getHabit(habit.id) } != null && System.currentTimeMillis() < end) { Thread.sleep(20); settle() }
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
        store(habit, emptyList(), listOf(daysAgo(2), daysAgo(1)))
        open("habit_detail_screen/${habit.id}/walk")
        waitFor("${text(Res.string.skipped)}: 2")
        assertTrue(shows("${text(Res.string.completed)}: 0"))
        assertTrue(shows("${text(Res.string.streak)}: 0"))
        assertTrue(nodes().none { it.label().startsWith("done ") })
    }
}
