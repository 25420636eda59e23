/*
 * Runs the app's background services, worker and reminder alarms against a Room file database in
 * write-ahead logging mode and a local stub server. setUp swaps the Application's Koin for a
 * module binding Context, Dependencies to this test's HabitSyncRepository, a WidgetUpdater and the
 * GenerateTodayHabitsWorker, so the jobs use this database and server. Tests seed habits with
 * insert, start a job and poll with until, which idles the main looper between checks because work
 * posted there cannot otherwise run while the test thread holds it. tearDown stops Koin before
 * closing the client, server and database.
 */
package com.sybelix

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.room.RoomDatabase.JournalMode
import androidx.room.util.performSuspending
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.calendar.util.today
import app.deps.Dependencies
import app.account.action.SetHabitReminderChecked
import app.habit.AccountViewModel
import app.habit.HabitStateHolder
import app.habit.ProfileResetCoroutine
import app.habit.sync.AuthService
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.ProfileSyncer
import app.habit2.DeleteHabitAction
import app.habit3.Habit
import app.http.createHttpClient
import app.main.AnalyticsConfig
import app.network.ApiConfig
import app.sqlite.SqliteDriver
import app.store2.FileInfoHelper
import app.store2.InAppReviewManager
import app.widget.WidgetUpdater
import com.sybelix.db.HabitDatabase
import com.sybelix.service.GenerateHabitsService
import com.sybelix.service.HabitsSyncService
import com.sybelix.workmanager.GenerateTodayHabitsWorker
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.io.File

/** The background jobs: the sync and generation services, the daily worker and the habit reminders. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BackgroundWorkTest {
    @get:Rule val folder = TemporaryFolder()
    private val app: Context = RuntimeEnvironment.getApplication()
    private val email = "bg@example.org"
    private lateinit var db: HabitDatabase
    private lateinit var server: BackendServer
    private lateinit var client: HttpClient
    private lateinit var repository: HabitSyncRepository

    @Before fun setUp() = runBlocking {
        db = Room.databaseBuilder(app, HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).setJournalMode(JournalMode.WRITE_AHEAD_LOGGING).build()
        server = BackendServer(0).start()
        ApiConfig.baseUrl = server.baseUrl
        // The client reads this variable through the lambda below, so the token assigned after
        // login reaches its later requests.
        var token: String? = null
        client = createHttpClient({ token })
        AuthService(client).register("", email, "device-1") {}
        token = AuthService(client).login("", email, server.codes.getValue(email)) {}?.data?.token
        // The same repository backs Dependencies in Koin and the reminder test, so both act on one
        // database and server.
        repository = HabitSyncRepository(db.habitDao(), db.userDataDao(), db.iconDao(), client)
        // The definitions that the start's modules give these jobs, over this test's database and server.
        stopKoin()
        startKoin { modules(module {
            single<Context> { app }
            single<Dependencies> { repository }
            single { WidgetUpdater(get()) }
            // Registered with Koin's worker DSL, so WorkManager builds this worker through Koin's
            // factory with three injected arguments.
            worker { GenerateTodayHabitsWorker(get(), get(), get()) }
        }) }
        Unit
    }

    @After fun tearDown() {
        stopKoin()
        client.close()
        server.stop()
        db.close()
    }

    /**
     * All given habits are upserted in one performSuspending call over the same connection.
     */
    private suspend fun insert(vararg habits: Habit) =
        performSuspending(db, false, true) { c -> habits.forEach { db.habitDao().statisticsLoader.upsert(c, it) } }

    /**
     * Polls [done] every 50 ms, idling the main looper first; withTimeout fails the test after ten
     * seconds.
     */
    private suspend fun until(done: suspend () -> Boolean) = withTimeout(10_000) {
        while (!done()) { shadowOf(Looper.getMainLooper()).idle(); delay(50) }
    }

    /**
     * True once the habit has a statistics row created today, which is what generation adds.
     */
    private suspend fun generatedToday(habit: Habit) = db.iconDao().getStatistics(habit.id).any { it.createDate == today().toString() }

    @Test fun syncServiceSendsLocalHabitsAndTakesTheServersDeletions() = runBlocking {
        val local = Habit(title = "Run", createDate = "2024-05-01")
        // Marked synced and listed in the account's hardDeleted set, so the sync is expected to
        // remove it locally.
        val deletedOnServer = Habit(title = "Swim", createDate = "2024-05-01", synced = true)
        insert(local, deletedOnServer)
        server.accounts.getValue(email).hardDeleted += deletedOnServer.id.toString()

        // The START action starts the sync; 1 is the start id.
        val service = Robolectric.buildService(HabitsSyncService::class.java, Intent().setAction("START")).create().startCommand(0, 1)
        until { db.userDataDao().getHabit(deletedOnServer.id) == null }
        // Only the local habit reaches the server; the deleted one is not sent back.
        assertEquals(setOf(local.id.toString()), server.accounts.getValue(email).habits.keys)
        assertTrue(db.userDataDao().getHabit(local.id)!!.synced)

        // The STOP action, with a new start id, makes the service stop itself.
        service.withIntent(Intent().setAction("STOP")).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test fun generationServiceMakesTodaysHabits() = runBlocking {
        // Created on an earlier day, so today's statistics row can only come from generation.
        val habit = Habit(title = "Read", createDate = "2024-05-01")
        insert(habit)
        Robolectric.buildService(GenerateHabitsService::class.java, Intent().setAction("START")).create().startCommand(0, 1)
        until { generatedToday(habit) }
    }

    @Test fun workerRunsThroughKoinsFactoryAndTheDailyWorkIsEnqueued() = runBlocking {
        val habit = Habit(title = "Walk", createDate = "2024-05-01")
        insert(habit)
        // WorkManager as the start initialized it, with Koin's worker factory.
        val work = WorkManager.getInstance(app)
        // A one-time run whose worker is built through Koin's factory.
        work.enqueue(OneTimeWorkRequestBuilder<GenerateTodayHabitsWorker>().build())
        until { generatedToday(habit) }

        // The start enqueued the daily work; enqueuing it again keeps that one.
        GenerateTodayHabitsWorker.enqueue(app)
        val daily = work.getWorkInfosForUniqueWork("GenerateTodayHabitsWorker").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), daily.map { it.state })
    }

    @Test fun habitRemindersPostTheirNotificationAndEndWithTheHabit() = runBlocking {
        // Main-dispatcher work in the view models runs at once on the calling thread; resetMain at
        // the end undoes it.
        Dispatchers.setMain(Dispatchers.Unconfined)
        Robolectric.buildContentProvider(AndroidContextProvider::class.java).create("com.sybelix.resources.AndroidContextProvider")
        val habit = Habit(title = "Stretch", createDate = "2024-05-01", isNotifications = true, notificationsTime = listOf("07:00", "21:30"))
        insert(habit)
        repository.postSyncHabits(emptyList())
        // The profile's reminder switch turned on.
        val account = AccountViewModel(ProfileSyncer(db.templateDao(), client, FileInfoHelper(app)), repository, InAppReviewManager(app), FileInfoHelper(app), AnalyticsConfig)
        // Switching reminders on schedules one alarm per reminder time: two times, two alarms.
        account.handleEvent(SetHabitReminderChecked(true))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        until { alarms.scheduledAlarms.size == 2 }

        // Fires the first alarm's PendingIntent; idling the main looper lets the work it starts
        // run and post the notification, whose title is the habit's.
        alarms.scheduledAlarms.first().operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals(listOf(habit.title), notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) })

        // Deleting the habit from its screen (HabitStateHolder's delete job).
        val holder = HabitStateHolder(repository, HabitSyncer(db.iconDao()), AnalyticsConfig)
        // Keeps a collector on state while the test changes mutableState; cancelled at the end so
        // runBlocking can return.
        val watcher = launch { holder.state.collect {} }
        holder.mutableState.value = holder.mutableState.value.copy(habit = habit)
        until { holder.state.value.habit != null }
        var deleted = false
        // Runs the delete job in this scope; DeleteHabitAction's first lambda records that it was
        // called.
        ProfileResetCoroutine(holder, DeleteHabitAction({ deleted = true }, {}))(this)
        until { db.userDataDao().getHabit(habit.id) == null }
        assertTrue(deleted)
        // Deleting the habit also clears its alarms and notification.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(notifications.allNotifications.isEmpty())
        watcher.cancel()
        Dispatchers.resetMain()
    }
}
