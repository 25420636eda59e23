/*
 * Tests HabitsViewModel, the home screen's view model, against a WAL-mode Room database, a
 * BackendServer and one preferences DataStore file. HabitRepository and StatsRepository share that
 * file. setUp starts the server and points ApiConfig.baseUrl at it before the client and view
 * model are built; tearDown stops the server, closes the database and restores Main. The tests
 * check the week built around today and today's statistic row, a data wipe that ends in a
 * callback, and the test-URL switch. The switch test starts a second server and registers an email
 * to see which backend receives it.
 */
package app.habit

import app.store2.FileInfoHelper
import androidx.room.Room
import androidx.room.RoomDatabase.JournalMode
import androidx.room.util.performSuspending
import app.analytics.AnalyticsTracker
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.ProfileSyncer
import app.habit3.Habit
import app.http.createHttpClient
import app.main.state.SetWeekDays
import app.main.state.WipeData
import app.main.state.SetUseTestUrl
import app.habit.sync.AuthService
import app.network.ApiConfig
import app.repository.HabitRepository
import app.repository.StatsRepository
import app.sqlite.SqliteDriver
import app.store2.TimeFormatter
import app.util.today
import app.widget.WidgetUpdater
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.DayOfWeek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The home screen's jobs, started by events sent to HabitsViewModel. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HabitsViewModelTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var db: HabitDatabase
    private lateinit var server: BackendServer
    private lateinit var vm: HabitsViewModel

    @Before fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).setJournalMode(JournalMode.WRITE_AHEAD_LOGGING).build()
        // Port 0 picks a free port; baseUrl must be set from it before createHttpClient below.
        server = BackendServer(0).start()
        ApiConfig.baseUrl = server.baseUrl
        val client = createHttpClient()
        // HabitRepository and StatsRepository read and write this same file.
        val store = PreferenceDataStoreFactory.create { File(folder.root, "settings.preferences_pb") }
        vm = HabitsViewModel(HabitRepository(store), HabitSyncRepository(db.habitDao(), db.userDataDao(), db.iconDao(), client),
            ProfileSyncer(db.templateDao(), client, FileInfoHelper(RuntimeEnvironment.getApplication())), TimeFormatter(), HabitSyncer(db.iconDao()),
            WidgetUpdater(RuntimeEnvironment.getApplication()), AnalyticsTracker, StatsRepository(store))
    }

    @After fun tearDown() {
        server.stop()
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * Unlike the other test classes, check may suspend here, so DAO calls go in directly. It polls
     * every 20 ms and fails after 20 s.
     */
    private suspend fun until(check: suspend () -> Boolean) = withTimeout(20_000) { while (!check()) delay(20) }

    @Test fun weekDaysAndTodaysHabitsAreRefreshed() = runBlocking {
        val habit = Habit(title = "Run", specification = "km", maxCount = 2, startDate = today().toString())
        // Stored before any event, so the refresh below finds a habit due today.
        performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) }
        val collector = launch(Dispatchers.Unconfined) { vm.state.collect {} }
        // From an empty list and today, the view model builds a full week: 7 days from Monday that
        // include today.
        vm.onEvent(SetWeekDays(emptyList(), today()))
        until { vm.state.value.weekDays.size == 7 }
        val week = vm.state.value.weekDays
        // The week's elements are nullable, hence the !!.
        assertEquals(DayOfWeek.MONDAY, week.first()!!.dayOfWeek)
        assertTrue(today() in week)
        // Today's statistic is written for the habit due today.
        until { db.iconDao().getAllStatistics().any { it.habitId == habit.id && it.createDate == today().toString() } }
        collector.cancel()
    }

    @Test fun wipeDataClearsLocalHabitsThenCallsBack() = runBlocking {
        val habit = Habit(title = "Run", specification = "km", maxCount = 2, startDate = today().toString())
        performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) }
        var calledBack = false
        // The callback flips a local flag, which the poll below reads.
        vm.onEvent(WipeData({ calledBack = true }, delayAfter = false))
        until { calledBack }
        // Reads the DAO through the view model's own database, so it sees the same rows the wipe
        // acted on.
        assertTrue(vm.database.habitDao.getHabits().isEmpty())
        // After the wipe, confetti is off and the stats repository counts as seeded.
        assertTrue(!vm.state.value.showConfetti && vm.statsRepository.isSeeded)
    }

    @Test fun theTestUrlSwitchSendsTheRequestsToEitherServer() = runBlocking {
        // A second stub backend; the switch should choose between it and the one from setUp.
        val test = BackendServer(0).start()
        val collector = launch(Dispatchers.Unconfined) { vm.state.collect {} }
        try {
            // Both URLs are set after the view model was built, so the switch must read them when
            // the event arrives.
            ApiConfig.productionUrl = server.baseUrl
            ApiConfig.testUrl = test.baseUrl
            vm.onEvent(SetUseTestUrl(true))
            until { vm.state.value.useTestUrl }
            // A fresh client is built after the switch; the register call records a code for the
            // email on whichever server received it.
            AuthService(createHttpClient()).register("", "url@example.org", "device-1") {}
            assertTrue(test.codes.containsKey("url@example.org") && !server.codes.containsKey("url@example.org"))
            vm.onEvent(SetUseTestUrl(false))
            until { !vm.state.value.useTestUrl }
            // Switching back writes the production URL into baseUrl again.
            assertEquals(server.baseUrl, ApiConfig.baseUrl)
        } finally {
            collector.cancel()
            test.stop()
        }
    }
}
