/*
 * Drives HabitSyncRepository.postSyncHabits against a BackendServer, using a Room database in a
 * temporary file and an HTTP client that has already registered and logged in. withBackend builds
 * this setup for each test, runs the test body, and in its finally block stops the server and
 * closes the database. Each test seeds habits and statistics through the DAOs and puts
 * removed-statistic ids into the shared PendingSyncIds.ids. It then syncs and checks what the
 * server's account received and what the database and PendingSyncIds hold afterwards.
 */
package app.habit.sync

import androidx.room.Room
import androidx.room.RoomDatabase.JournalMode
import androidx.room.util.performSuspending
import app.database.StatisticsUpsert
import app.habit.model.HabitEntry
import app.habit3.Habit
import app.http.createHttpClient
import app.network.ApiConfig
import app.sqlite.SqliteDriver
import app.store2.PendingSyncIds
import com.sybelix.db.HabitDatabase
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.io.File
import java.util.UUID

/** The sync job: unsynced habits and statistics in the database go to the backend stand-in and are marked synced. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HabitSyncJobTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so habits.db
     * never carries rows over from an earlier test.
     */
    @get:Rule val folder = TemporaryFolder()

    /** Runs [test] with a database, the backend stand-in and a client logged in as [email]. */
    private fun withBackend(email: String, test: suspend (HabitDatabase, BackendServer, HttpClient) -> Unit) = runBlocking {
        // The database file lives in the rule's folder, and queries run on Dispatchers.IO in
        // write-ahead-logging mode through SqliteDriver.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).setJournalMode(JournalMode.WRITE_AHEAD_LOGGING).build()
        val server = BackendServer(0).start()
        try {
            // ApiConfig.baseUrl is taken from the started server before any request, so register
            // and login reach it.
            ApiConfig.baseUrl = server.baseUrl
            // createHttpClient receives a lambda over this var rather than a value, so assigning
            // token after login changes what that lambda returns for later requests.
            var token: String? = null
            val client = createHttpClient({ token })
            AuthService(client).register("", email, "device-1") {}
            // The code is the one BackendServer recorded for this email at register; getValue
            // throws if none was recorded, and a null login result leaves token null.
            token = AuthService(client).login("", email, server.codes.getValue(email)) {}?.data?.token
            test(db, server, client)
            client.close()
        } finally {
            server.stop()
            db.close()
        }
    }

    /**
     * Two habits with two days each give four statistics. Each must reach the server under its own
     * habit, both habits carry the one pending removed id, and every row ends up marked synced.
     */
    @Test fun postSyncHabitsSendsUnsyncedRowsAndMarksThemSynced() = withBackend("sync@example.org") { db, server, client ->
        val email = "sync@example.org"
        val habits = listOf(Habit(title = "Run", createDate = "2024-05-01"), Habit(title = "Read", createDate = "2024-05-01"))
        // Each HabitEntry gets a fresh UUID and its habit's id, so the two-by-two flatMap yields
        // four rows.
        val days = ArrayList(habits.flatMap { h -> listOf("2024-05-01", "2024-05-02").map { HabitEntry(UUID.randomUUID(), h.id, 1, 1, it, null) } })
        // Habits are written before their statistics, and each batch goes through
        // performSuspending as a writable transaction.
        performSuspending(db, false, true) { c -> habits.forEach { db.habitDao().statisticsLoader.upsert(c, it) } }
        performSuspending(db, false, true, StatisticsUpsert(db.habitDao(), days, 0))
        val removed = UUID.randomUUID()
        // deletedIdStats below is expected to be exactly this one id, so ids must be empty when
        // this test starts.
        PendingSyncIds.ids.add(removed)

        val repository = HabitSyncRepository(db.habitDao(), db.userDataDao(), db.iconDao(), client)
        // success true means the POST was accepted; the list argument is empty here.
        assertEquals(true, repository.postSyncHabits(emptyList())?.success)

        val sent = server.accounts.getValue(email).habits
        // The server keys habits by id string, so its key set must be exactly the two seeded ids.
        assertEquals(habits.map { it.id.toString() }.toSet(), sent.keys)
        for (habit in habits) {
            val json = sent.getValue(habit.id.toString())
            assertEquals(habit.title, json["title"]!!.jsonPrimitive.content)
            // Each habit's statistics array must hold exactly the ids of its own two entries and
            // none of the other habit's.
            assertEquals(days.filter { it.habitId == habit.id }.map { it.id.toString() }.toSet(),
                json["statistics"]!!.jsonArray.map { it.jsonObject["id"]!!.jsonPrimitive.content }.toSet())
            // Every habit sent carries the same pending id list, which here is the single removed
            // id.
            assertEquals(listOf(removed.toString()), json["deletedIdStats"]!!.jsonArray.map { it.jsonPrimitive.content })
            assertTrue(db.userDataDao().getHabit(habit.id)!!.synced)
            assertTrue(db.iconDao().getStatistics(habit.id).all { it.synced })
        }
        // Ids that were sent leave the pending set once the sync succeeds.
        assertTrue(PendingSyncIds.ids.isEmpty())
        // Nothing is left unsynced, so a second run sends nothing.
        assertNull(repository.postSyncHabits(emptyList()))
    }

    /** A statistic id that is pending only after the POST began was not sent, so it stays for the next sync. */
    @Test fun anIdAddedDuringTheRequestStaysPending() = withBackend("pending@example.org") { db, server, client ->
        val email = "pending@example.org"
        // One habit with no statistics; only the pending ids vary in this test.
        val habit = Habit(title = "Run", createDate = "2024-05-01")
        performSuspending(db, false, true) { c -> db.habitDao().statisticsLoader.upsert(c, habit) }
        // Cleared first, so only sent and late can end up in ids.
        PendingSyncIds.ids.clear()
        val sent = UUID.randomUUID()
        val late = UUID.randomUUID()
        PendingSyncIds.ids.add(sent)
        // Another habit's sync adds its removed statistic while the POST is under way.
        client.plugin(HttpSend).intercept { request ->
            if (request.method == HttpMethod.Post) PendingSyncIds.ids.add(late)
            // late is added inside the send interceptor, after the request body is built and
            // before it is executed, so it cannot appear in this POST.
            execute(request)
        }

        assertEquals(true, HabitSyncRepository(db.habitDao(), db.userDataDao(), db.iconDao(), client).postSyncHabits(emptyList())?.success)
        // Trace: ids held only sent when the body was built, so deletedIdStats is [sent].
        assertEquals(listOf(sent.toString()), server.accounts.getValue(email).habits.getValue(habit.id.toString())["deletedIdStats"]!!.jsonArray.map { it.jsonPrimitive.content })
        // late, added after sending began, must survive the removal of the ids that were sent.
        assertEquals(listOf(late), PendingSyncIds.ids.toList())
        // Cleared at the end so late does not leak into other tests that share PendingSyncIds.
        PendingSyncIds.ids.clear()
    }
}
