/*
 * Tests TemplateViewModel, the view model behind the create-habit form. Each test runs against a
 * WAL-mode Room database seeded with one icon, plus a BackendServer that baseUrl is pointed at.
 * Events go through handleEvent, and `until` polls the state every 20 ms for up to 10 s while
 * `collecting` keeps it subscribed. The tests cover reading the stored icons, clearing the form,
 * and copying a stored habit under a new id. The last test reads mutableState right after two
 * events, with no polling and no collector.
 */
package app.habit

import androidx.room.Room
import androidx.room.RoomDatabase.JournalMode
import androidx.room.util.performSuspending
import app.habit.action.AddNotificationTime
import app.habit.action.GetHabitById
import app.habit.action.LoadDataEvent
import app.habit.action.ResetEvent
import app.habit.action.SetName
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Icon
import app.habit3.NotificationTime
import app.habit3.Translations
import app.http.createHttpClient
import app.main.AnalyticsConfig
import app.network.ApiConfig
import app.sqlite.SqliteDriver
import app.store2.TimeFormatter
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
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

/** The create-habit jobs, each started by an event sent to TemplateViewModel. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TemplateViewModelTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var db: HabitDatabase
    private lateinit var server: BackendServer
    private lateinit var vm: TemplateViewModel
    /**
     * One translation shared by the category and the icon.
     */
    private val tr = Translations(UUID.randomUUID(), "Бег", "Run")
    private val category = Category(UUID.randomUUID(), "Sport", "#00ff00", tr)
    /**
     * The icon points at its category by the category id's string form.
     */
    private val icon = Icon(UUID.randomUUID(), category.id.toString(), "run", null, tr)

    @Before fun setUp() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).setJournalMode(JournalMode.WRITE_AHEAD_LOGGING).build()
        // Stored before the view model exists, so the load event has an icon to read.
        db.templateDao().upsertIcons(listOf(icon))
        server = BackendServer(0).start()
        // Set before the client is created, so its requests reach the local stub.
        ApiConfig.baseUrl = server.baseUrl
        val repository = HabitSyncRepository(db.habitDao(), db.userDataDao(), db.iconDao(), createHttpClient())
        vm = TemplateViewModel(TimeFormatter(), repository, HabitSyncer(db.iconDao()), AnalyticsConfig)
    }

    @After fun tearDown() {
        server.stop()
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * A timeout after 10 s throws and fails the test.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(10_000) { while (!check()) delay(20) }

    private fun collecting(block: suspend () -> Unit) = runBlocking {
        // Cancelled in finally, since runBlocking waits for its children and the collector never
        // ends by itself.
        val collector = launch(Dispatchers.Unconfined) { vm.state.collect {} }
        try { block() } finally { collector.cancel() }
    }

    @Test fun loadDataReadsTheIcons() = collecting {
        vm.handleEvent(LoadDataEvent)
        until { vm.state.value.icons.isNotEmpty() }
        // The icon read back equals the one stored, translation included.
        assertEquals(listOf(icon), vm.state.value.icons)
    }

    @Test fun resetClearsTheForm() = collecting {
        vm.handleEvent(SetName("Walk"))
        // Waiting for the name first means the reset clears a value that was set, rather than
        // racing the set.
        until { vm.state.value.name == "Walk" }
        vm.handleEvent(ResetEvent)
        until { vm.state.value.name == "" }
    }

    @Test fun copyLoadsAStoredHabitUnderANewId() = collecting {
        val habit = Habit(title = "Read", specification = "pages", maxCount = 3, startDate = "2024-05-01")
        performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) }
        // With the flag true, the form gets the habit's fields under an id different from the
        // stored one, as the last assertion shows.
        vm.handleEvent(GetHabitById(habit.id, true))
        until { vm.state.value.name == "Read" }
        // The form's limit comes from the habit's maxCount of 3.
        assertEquals(3, vm.state.value.limit)
        assertFalse(vm.state.value.id == habit.id)
    }

    @Test fun addedNotificationTimesAccumulate() {
        // Nothing waits here; the assertion reads mutableState straight after both events, so it
        // relies on each update having landed by the time handleEvent returns.
        vm.handleEvent(AddNotificationTime(NotificationTime(time = "07:00")))
        vm.handleEvent(AddNotificationTime(NotificationTime(time = "08:00")))
        // Times keep the order they were added in; the list is nullable, hence the safe call.
        assertEquals(listOf("07:00", "08:00"), vm.mutableState.value.notificationTimeList?.map { it.time })
    }
}
