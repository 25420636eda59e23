/*
 * Checks the statistics jobs against a WAL-mode Room database. CategoryViewModel is driven by
 * events, while StatisticsLoader2, ArchiveCoroutine and ReportArchivedHabit are called directly on
 * a HabitStateHolder. Both share one HabitSyncRepository. The `store` helper writes a habit and
 * one row per day with goal 2: count 2 on done days, 0 on the others. Each test then checks counts
 * traced from those rows: week and category totals, row count, first date, streaks, three-month
 * buckets, one habit's achievements, zeros on an empty database, and archiving followed by
 * renewal. `collecting` keeps both state flows subscribed.
 */
package app.habit

import androidx.room.Room
import androidx.room.RoomDatabase.JournalMode
import androidx.room.util.performSuspending
import app.calendar.util.today
import app.database.StatisticsUpsert
import app.habit.model.HabitEntry
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit2.GetHabitStatsByIdAction
import app.habit2.HabitDetailState
import app.habit3.Category
import app.habit3.Habit
import app.habit3.ScheduleEnd
import app.habit3.Translations
import app.http.createHttpClient
import app.main.AnalyticsConfig
import app.sqlite.SqliteDriver
import app.statistics.CategoryStats
import app.statistics.ChangeSelectedDate
import app.statistics.LoadCategories
import app.statistics.LoadStatistics
import app.statistics.LoadStep
import app.statistics.ProfileCounts
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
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
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID

/** The statistics jobs (CategoryViewModel's events, StatisticsLoader2) and the archive jobs of one habit. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StatisticsJobsTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var db: HabitDatabase
    private lateinit var repository: HabitSyncRepository
    private lateinit var vm: CategoryViewModel
    private lateinit var holder: HabitStateHolder
    /**
     * The only category used; only the "run" habit is put in it.
     */
    private val sport = Category(UUID.randomUUID(), "Sport", "#00ff00", Translations(UUID.randomUUID(), "Спорт", "Sport"))
    /**
     * Read once per test instance, so daysAgo and the assertions all use the same date.
     */
    private val today = today()

    @Before fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).setJournalMode(JournalMode.WRITE_AHEAD_LOGGING).build()
        repository = HabitSyncRepository(db.habitDao(), db.userDataDao(), db.iconDao(), createHttpClient())
        vm = CategoryViewModel(repository, HabitSyncer(db.iconDao()))
        holder = HabitStateHolder(repository, HabitSyncer(db.iconDao()), AnalyticsConfig)
    }

    @After fun tearDown() {
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * Polls every 20 ms; a 10 s timeout throws and fails the test.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(10_000) { while (!check()) delay(20) }

    private fun collecting(block: suspend () -> Unit) = runBlocking {
        // One collector for each state, both cancelled in finally so runBlocking can return.
        val collectors = listOf(launch(Dispatchers.Unconfined) { vm.uiState.collect {} }, launch(Dispatchers.Unconfined) { holder.state.collect {} })
        try { block() } finally { collectors.forEach { it.cancel() } }
    }

    private fun daysAgo(n: Int) = today.minus(DatePeriod(days = n))

    /** Stores [habit] with one row a day: done on the [done] days, not done on the others. */
    private suspend fun store(habit: Habit, done: List<LocalDate>, notDone: List<LocalDate>) {
        performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) }
        // Done days get count 2, equal to the goal, and the rest get 0; rows are sorted by date
        // before they are written.
        val rows = (done.map { it to 2 } + notDone.map { it to 0 }).sortedBy { it.first }
            .map { (day, count) -> HabitEntry(UUID.randomUUID(), habit.id, count, 2, day.toString(), null) }
        performSuspending(db, false, true, StatisticsUpsert(db.habitDao(), ArrayList(rows), 0))
    }

    @Test fun weekMonthAndThreeMonthsAreCounted() = collecting {
        // A week from Monday 2024-05-13: "run" done Mon, Tue, Thu, Sat (4 of 7), "read" done Mon.
        val week = (13..19).map { LocalDate(2024, 5, it) }
        val run = Habit(title = "run", category = sport)
        store(run, listOf(week[0], week[1], week[3], week[5]), listOf(week[2], week[4], week[6]))
        store(Habit(title = "read"), listOf(week[0]), emptyList())
        // Up to today: "walk" done today and the two days before (a streak of 3), and 6 days ago.
        store(Habit(title = "walk"), listOf(daysAgo(0), daysAgo(1), daysAgo(2), daysAgo(6)), listOf(daysAgo(3), daysAgo(4), daysAgo(5)))

        // 2024-05-15 is the Wednesday of that week.
        vm.onEvent(ChangeSelectedDate(LocalDate(2024, 5, 15)))
        vm.onEvent(LoadCategories)
        // Two habits, run and read, have rows in the selected week.
        until { vm.uiState.value.habitAndStats.size == 2 }
        // Monday to Sunday: Mon is run plus read = 2, Tue 1, Wed 0, Thu 1, Fri 0, Sat 1, Sun 0.
        assertEquals(listOf(2, 1, 0, 1, 0, 1, 0), vm.uiState.value.numOfDoneByWeek)
        // Only run has a category, so sport is the single entry, with 1.
        assertEquals(listOf(CategoryStats(sport, 1)), vm.uiState.value.allCategories)

        vm.onEvent(LoadStatistics)
        // 15 rows in all: run has 7, read 1 and walk 7.
        until { vm.uiState.value.statsCount == 15 }
        // The earliest stored row is run's Monday.
        assertEquals("2024-05-13", vm.uiState.value.firstStatDate)
        vm.onEvent(LoadStep)
        until { vm.uiState.value.streak != 0 }
        val s = vm.uiState.value
        assertEquals(3, s.streak)
        // Only walk's row for today is done.
        assertEquals(1, s.achievementDay)
        assertEquals(listOf(0, 1, 2, 6).count { daysAgo(it).month == today.month }, s.achievementMonth)
        // Walk's done days fall within the last 7 days, so each sits on a different weekday;
        // today's weekday has just today's 1.
        assertEquals(1, s.numOfDoneByWeekForChart[today.dayOfWeek])
        assertEquals(3, s.numOfDoneByThreeMonths.size)
        // The 4 are walk's done days, spread over three buckets.
        assertEquals(4, s.numOfDoneByThreeMonths.values.sum())
    }

    @Test fun aStreakLongerThanOneReadWindowIsCountedWhole() = collecting {
        // Done every day from 11 days ago to today (12 days), not done 12 days ago: two reads of 10 days.
        store(Habit(title = "walk"), (0..11).map { daysAgo(it) }, listOf(daysAgo(12)))
        vm.onEvent(LoadStatistics)
        until { vm.uiState.value.statsCount == 13 }
        vm.onEvent(LoadStep)
        until { vm.uiState.value.streak != 0 }
        // The whole 12-day run is counted, not just the last read window.
        assertEquals(12, vm.uiState.value.streak)
    }

    @Test fun oneHabitGetsItsStreaksAndMissedDays() = collecting {
        // Done 6, 3, 2 and 1 days ago (4 of 7); today not done yet.
        val habit = Habit(title = "walk")
        store(habit, listOf(daysAgo(6), daysAgo(3), daysAgo(2), daysAgo(1)), listOf(daysAgo(5), daysAgo(4), daysAgo(0)))
        // Called directly and awaited, so the state below needs no polling.
        StatisticsLoader2(holder, GetHabitStatsByIdAction(arrayListOf<String>(), habit.id))()
        val s = holder.state.value
        // Current streak 3 (yesterday back to 3 days ago), longest 3, missed 6 - 4 = 2 (today left out).
        assertEquals(ProfileCounts(completed = 3, total = 3, count = 2), s.achievements)
        assertEquals(daysAgo(6).toString(), s.firstStatDate)
        // One row for each of the 7 stored days.
        assertEquals(7, s.certainStats.size)
        assertFalse(s.isInArchive)
    }

    @Test fun nothingToCountGivesZeros() = collecting {
        vm.onEvent(LoadStatistics)
        vm.onEvent(LoadCategories)
        vm.onEvent(LoadStep)
        // One wait covers all three events: the three-month buckets must be filled and loading
        // must have ended.
        until { vm.uiState.value.numOfDoneByThreeMonths.isNotEmpty() && !vm.uiState.value.isLoading }
        val s = vm.uiState.value
        assertEquals(0, s.statsCount)
        // With no rows, the first date falls back to today.
        assertEquals(today.toString(), s.firstStatDate)
        assertEquals(List(7) { 0 }, s.numOfDoneByWeek)
        assertEquals(listOf(0, 0, 0), s.numOfDoneByThreeMonths.values.toList())
        assertEquals(0, s.streak)
        assertEquals(0, s.achievementMonth)
        StatisticsLoader2(holder, GetHabitStatsByIdAction(arrayListOf<String>(), UUID.randomUUID()))()
        // An unknown id leaves the holder at a default state; selectedDate is copied over because
        // it depends on the clock.
        assertEquals(HabitDetailState(selectedDate = holder.state.value.selectedDate), holder.state.value)
    }

    @Test fun archiveThenRenewAHabit() = collecting {
        val habit = Habit(title = "walk")
        // A single done row, from yesterday.
        store(habit, listOf(daysAgo(1)), emptyList())
        val load = StatisticsLoader2(holder, GetHabitStatsByIdAction(arrayListOf<String>(), habit.id))
        load()
        // Archiving writes today as the stored finish date.
        ArchiveCoroutine(holder)()
        assertEquals(today.toString(), db.userDataDao().getHabit(habit.id)!!.finishDate.date)
        // isInArchive is only refreshed by reloading the stored habit.
        load()
        assertTrue(holder.state.value.isInArchive)

        // An empty ScheduleEnd renews the habit; coroutineScope waits for everything run(this)
        // launches before the next line reads the database.
        coroutineScope { ReportArchivedHabit(holder, holder.state.value.habit!!.copy(finishDate = ScheduleEnd())).run(this) }
        // The stored finish date has been cleared.
        assertEquals("", db.userDataDao().getHabit(habit.id)!!.finishDate.date)
        load()
        assertFalse(holder.state.value.isInArchive)
    }
}
