/*
 * Tests HabitViewModel over a file-backed Room database in WAL mode, seeded with one habit due
 * from today with a goal of 3. Main is Unconfined, so view-model coroutines start on the calling
 * thread. Waits go through `until`, which polls every 20 ms for up to 20 s. `collecting` keeps
 * uiState subscribed for the body of a test and cancels it afterwards. The tests cover loading
 * today's list, changing progress, the monthly goal cleanup, importance, filters and future
 * habits. Two more cover the update check, run on a StandardTestDispatcher so its waits use
 * virtual time, and the ready-sheet button, checked through Robolectric's record of started
 * activities.
 */
package app.habit

import app.store2.FileInfoHelper
import androidx.room.Room
import androidx.room.RoomDatabase.JournalMode
import androidx.room.util.performSuspending
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import app.flows.FilterType
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.ProfileSyncer
import app.habit2.ChangeFilter
import app.habit2.GenerateTodayHabits
import app.habit2.OnChangeProgress
import app.habit2.SetIsImportant
import app.habit2.ShouldShowFutureHabits
import app.schedule2.StateActionDispatcher
import app.habit3.Habit
import app.habit3.Schedule
import app.habit.model.HabitEntry
import app.database.StatisticsUpsert
import app.http.createHttpClient
import app.main.AnalyticsConfig
import app.sqlite.SqliteDriver
import app.store2.ReminderManager
import app.util.today
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import model.user.ProfileUploadRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The habits list jobs, each started by an event sent to HabitViewModel. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HabitViewModelTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var db: HabitDatabase
    private lateinit var vm: HabitViewModel
    /**
     * The shared habit starts today, so it is due in today's list; maxCount 3 is the goal the
     * progress test reaches.
     */
    private val habit = Habit(title = "Read", specification = "pages", maxCount = 3, startDate = today().toString())

    @Before fun setUp() = runBlocking {
        // Unconfined runs dispatched work at once on the calling thread until its first
        // suspension; one test swaps this for a StandardTestDispatcher.
        Dispatchers.setMain(Dispatchers.Unconfined)
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).setJournalMode(JournalMode.WRITE_AHEAD_LOGGING).build()
        // Room's performSuspending with isReadOnly false and inTransaction true writes the habit
        // in a read-write transaction before any view model exists.
        performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) }
        // Built after the habit is stored; the filter and importance tests rely on the rows it
        // loads without any load event.
        vm = viewModel(ReminderManager(RuntimeEnvironment.getApplication()))
    }

    /**
     * Builds a view model on the shared database with a given ReminderManager, so the update test
     * can pass one with a preset flag. The client has no token provider.
     */
    private fun viewModel(store: ReminderManager): HabitViewModel {
        val client = createHttpClient()
        val repository = HabitSyncRepository(db.habitDao(), db.userDataDao(), db.iconDao(), client)
        return HabitViewModel(db.iconDao(), HabitSyncer(db.iconDao()), repository, ProfileSyncer(db.templateDao(), client, FileInfoHelper(RuntimeEnvironment.getApplication())),
            store, AnalyticsConfig)
    }

    /**
     * Runs after failed tests too, so the next test gets the real Main and no open database.
     */
    @After fun tearDown() {
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * check is not a suspend function, so checks that need DAO calls wrap them in runBlocking. A
     * timeout throws and fails the test.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(20_000) { while (!check()) delay(20) }

    /**
     * runBlocking waits for its children, so the collector must be cancelled in finally or the
     * test would never return.
     */
    private fun collecting(block: suspend () -> Unit) = runBlocking {
        val collector = launch(Dispatchers.Unconfined) { vm.uiState.collect {} }
        try { block() } finally { collector.cancel() }
    }

    /**
     * single() throws unless there is exactly one statistic, so each call also checks that no
     * extra rows appeared.
     */
    private fun stat() = vm.uiState.value.stats.single()

    @Test fun todaysHabitsAreShownWithTheirStatistic() = collecting {
        vm.onEvent(GenerateTodayHabits)
        // The rows and the first statistic's date are set by two steps of the load.
        until { vm.uiState.value.stats.isNotEmpty() && vm.uiState.value.firstStatDate != null }
        assertEquals(listOf(habit.id), vm.uiState.value.habits.map { it.id })
        assertEquals(today().toString(), stat().createDate)
        // The row the load creates starts at -1, the same value the progress test sees after an
        // undo.
        assertEquals(-1, stat().count)
        assertFalse(vm.uiState.value.showLoader)
        assertEquals(today().toString(), vm.uiState.value.firstStatDate)
    }

    @Test fun progressIsChangedUndoneAndReachingTheGoalMarksItDone() = collecting {
        vm.onEvent(GenerateTodayHabits)
        until { vm.uiState.value.stats.isNotEmpty() }
        // n is the new count, not a delta. The calls below go 1, then -1 (undone by hand), then 3,
        // which equals the goal of 3, so stepIndex becomes 1 and undoneByHand is cleared.
        fun progress(n: Int) = vm.onEvent(OnChangeProgress(n, 3, stat().id, habit.id, habit.schedule, today()))
        progress(1)
        until { stat().count == 1 }
        progress(-1)
        until { stat().undoneByHand }
        assertEquals(-1, stat().count)
        progress(3)
        until { stat().count == 3 && !stat().undoneByHand && stat().stepIndex == 1 }
        // One step of thirty done: the habit's adaptation progress moves, and it waits for a sync.
        until { vm.uiState.value.habits.single().adaptationProgress == 3 }
        assertFalse(vm.uiState.value.habits.single().synced)
        assertFalse(vm.uiState.value.synced)
    }

    @Test fun reachingAMonthlyGoalClearsTheOtherDaysOfThatMonth() = runBlocking {
        // A custom day-per-month schedule starting 2024-03-01 replaces the stored habit under the
        // same id.
        val monthly = habit.copy(startDate = "2024-03-01", schedule = Schedule(currentType = "custom", customType = "dayPerMonth"))
        performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, monthly) }
        // Three rows at count 0 with goal 3: two in March and one in April.
        val rows = listOf("2024-03-01", "2024-03-15", "2024-04-01").map { HabitEntry(java.util.UUID.randomUUID(), habit.id, 0, 3, it, null) }
        performSuspending(db, false, true, StatisticsUpsert(db.habitDao(), ArrayList(rows), 0))
        // Sets the 2024-03-15 row to 3, its goal, on that date.
        vm.onEvent(OnChangeProgress(3, 3, rows[1].id, habit.id, monthly.schedule, LocalDate(2024, 3, 15)))
        // The goal reached on 2024-03-15 clears the rest of March (03-01..03-31); April's row stays.
        until { runBlocking { db.iconDao().getStatistics(habit.id) }.size == 2 }
        // Sorted because the order the DAO returns is not part of what is checked.
        assertEquals(listOf("2024-03-15", "2024-04-01"), db.iconDao().getStatistics(habit.id).map { it.createDate }.sorted())
    }

    @Test fun habitIsMarkedImportant() = collecting {
        vm.onEvent(SetIsImportant(true, habit.id))
        // singleOrNull keeps the poll going while the list is still empty instead of throwing.
        until { vm.uiState.value.habits.singleOrNull()?.isImportance == true }
    }

    @Test fun filterSwitchesBetweenActiveAndArchive() = collecting {
        // Waits for the startup load first, so both switches act on a loaded list.
        until { vm.uiState.value.habits.isNotEmpty() }
        vm.onEvent(ChangeFilter(FilterType.Archive))
        until { vm.uiState.value.selectedFilter == FilterType.Archive }
        vm.onEvent(ChangeFilter(FilterType.Active))
        until { vm.uiState.value.selectedFilter == FilterType.Active }
    }

    @Test fun futureHabitsAreShownOnTheDaysTheyAreDue() = collecting {
        val tomorrow = today().plus(1, DateTimeUnit.DAY)
        // Starts the day after tomorrow, so it is not yet due on the one date passed in.
        val later = habit.copy(id = java.util.UUID.randomUUID(), startDate = tomorrow.plus(1, DateTimeUnit.DAY).toString())
        vm.onEvent(ShouldShowFutureHabits(arrayListOf(tomorrow), listOf(habit, later)))
        // One entry per habit passed, each keyed by habitId.
        until { vm.uiState.value.showFutureHabits.size == 2 }
        val shown = vm.uiState.value.showFutureHabits.associate { it.habitId to it.show }
        assertTrue(shown[habit.id]!!)
        // A habit starting after the date is not due on it.
        assertFalse(shown[later.id]!!)
    }

    /** The update check the view model starts when update notices are on: the store stand-in has none, so the ready sheet stays shut. */
    @Test fun updateCheckFindsNoUpdateAndTheReadySheetStaysClosed() = runBlocking {
        // The stored user row turns update notices on; per the test's description, the check only
        // starts when they are on.
        db.templateDao().upsertUserData(ProfileUploadRequest(userId = "u1", countryCode = "+7", isHabitReminder = true,
            isAppUpdateNotification = true, isUserAgreement = true, allSynced = true))
        // With this dispatcher, Main coroutines wait in a queue until the scheduler advances them.
        // Delays use virtual time, so the 15 s wait passes at once.
        val main = StandardTestDispatcher()
        Dispatchers.setMain(main)
        // The flag is preset to true, so the check's "no update" result shows up as a change to
        // false.
        val store = ReminderManager(RuntimeEnvironment.getApplication()).apply { updateAvailable2.value = true }
        val checked = viewModel(store)
        // The store's answer (no update) is kept; the 15 s wait then passes with nothing downloaded.
        until { main.scheduler.advanceUntilIdle(); !store.updateAvailable2.value }
        // Drains what is still queued after the flag flips, including the 15 s wait, before the
        // sheet is checked.
        main.scheduler.advanceUntilIdle()
        assertFalse(checked.state.value.isReadyUpdateSheetOpen)
    }

    /** The ready sheet's update button (StateActionDispatcher kind 1): the store page opens and the sheet closes. */
    @Suppress("UNCHECKED_CAST")
    @Test fun readySheetButtonOpensTheStoreAndClosesTheSheet() {
        // Opens the sheet by writing the state directly, without an event.
        vm.state.update { it.copy(isReadyUpdateSheetOpen = true) }
        // The dispatcher is invoked at once; onEvent is cast to the (Any) -> Unit shape its
        // constructor takes.
        StateActionDispatcher(mutableStateOf<Any>(false), vm::onEvent as (Any) -> Unit)()
        // Robolectric records activity starts instead of performing them; this takes the first one
        // recorded.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://www.rustore.ru/catalog/app/"))
        assertFalse(vm.state.value.isReadyUpdateSheetOpen)
    }
}
