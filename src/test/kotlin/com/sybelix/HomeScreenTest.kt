/*
 * Robolectric tests that put habits in the app's database, open MainActivity, skip the login and
 * check the home screen through the semantics helpers inherited from ScreenTest. Each test first
 * calls open with its habits. open upserts them, builds the activity, binds root to its Compose
 * view and taps the skip, and every later waitFor, click and shows reads that tree and any dialog
 * windows. start points ApiConfig.baseUrl at this instance's backend server, and stop shuts it
 * after the test. The permission test reads HabitsViewModel's state by reflection through the
 * navigation view model that the activity's store keeps.
 */
package com.sybelix

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelStore
import androidx.room.util.performSuspending
import app.habit.HabitsViewModel
import app.main.state.MainState
import app.main.state.PermissionDialogState
import app.calendar.util.today
import app.habit3.Habit
import app.habit3.ScheduleEnd
import app.network.ApiConfig
import app.resources.Res
import app.resources.archive_habits
import app.resources.cancel_verb
import app.resources.completed
import app.resources.continue_without_login
import app.resources.create_habit
import app.resources.create_your_habit
import app.resources.important_habit
import app.resources.streak
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The home screen (route "main") through MainActivity: the login's skip goes on to it, and it shows
 * the habits put in the database first, with today's rows that the app generates for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeScreenTest : ScreenTest() {
    /**
     * Started when JUnit builds the test instance, which it does once per test, so each test has
     * its own server.
     */
    private val server = BackendServer(0).start()
    /**
     * Read once per test and used as the reference for every derived date below: start dates a
     * week back, yesterday's end date and tomorrow's day chip.
     */
    private val today = today()
    private lateinit var activity: MainActivity

    @Before fun start() {
        // Creating this provider gives Compose resources an Android context, which the text
        // lookups and the app's own strings need before any activity starts.
        Robolectric.buildContentProvider(AndroidContextProvider::class.java).create("app.resources.AndroidContextProvider")
        // Set before open builds the activity so that the app's first requests already reach this
        // server.
        ApiConfig.baseUrl = server.baseUrl
    }

    @After fun stop() {
        server.stop()
    }

    /** Stores [habits], opens MainActivity and skips the login. */
    private fun open(vararg habits: Habit) {
        // Each habit is upserted in a write transaction before the activity exists, so the home
        // screen's first load already finds them and generates today's rows.
        runBlocking { habits.forEach { habit -> performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) } } }
        // setup drives the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first child of the content view is the Compose view the helpers search, and root
        // must be set before settle or nodes run.
        root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        settle()
        click(text(Res.string.continue_without_login))
    }

    /**
     * The start is seven days back, so with the default goal of 2 the habit shows 0/2 on today's
     * row; end sets the schedule's finish date, which the archive test puts before today.
     */
    private fun habit(title: String, maxCount: Int = 2, important: Boolean = false, end: String = "") =
        Habit(title = title, maxCount = maxCount, startDate = today.minus(DatePeriod(days = 7)).toString(), isImportance = important,
            finishDate = ScheduleEnd(date = end))

    @Test fun opensOnTodaysHabitsAndTheirButtonsOpenTheirRoutes() {
        open(habit("read"))
        waitFor("read")
        // The counter reads done/goal, so 0/2 means today's row exists with nothing done.
        waitFor("0/2")
        // Tapping the title opens the habit's detail route, recognised by its streak label.
        click("read")
        waitFor(text(Res.string.streak))
        // Back on the home screen, the create button opens the template catalogue.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        waitFor(text(Res.string.create_habit))
        click(text(Res.string.create_habit))
        waitFor(text(Res.string.create_your_habit))
    }

    @Test fun tapAddsOneAndUndoPutsItBack() {
        open(habit("read"))
        waitFor("0/2")
        // One tap adds one (0/2 to 1/2) and offers a cancel action that takes it back.
        click("0/2")
        waitFor("1/2")
        click(text(Res.string.cancel_verb))
        waitFor("0/2")
    }

    @Test fun reachingTheGoalMarksTheHabitDone() {
        open(habit("read", maxCount = 1))
        waitFor("0/1")
        // With maxCount 1 a single tap reaches the goal, so the completed mark must be absent
        // before it and present after.
        assertFalse(shows(text(Res.string.completed)))
        click("0/1")
        waitFor("1/1")
        assertTrue(shows(text(Res.string.completed)))
    }

    @Test fun importantHabitComesFirstAndIsMarked() {
        open(habit("plain"), habit("vital", important = true))
        waitFor("plain")
        waitFor("vital")
        // The comparisons rely on the semantics tree listing rows in screen order; waitFor has
        // already made both titles present, so neither index is -1.
        val labels = nodes().map { it.label() }
        assertTrue(labels.indexOfFirst { it.contains(text(Res.string.important_habit)) } < labels.indexOfFirst { it == "plain" })
        assertTrue(labels.indexOfFirst { it == "vital" } < labels.indexOfFirst { it == "plain" })
    }

    @Test fun filterSwitchesBetweenActiveAndArchivedHabits() {
        // old ended yesterday, so it belongs only to the archived list; run has no end and belongs
        // only to the active one.
        open(habit("run"), habit("old", end = today.minus(DatePeriod(days = 1)).toString()))
        waitFor("run")
        assertFalse(shows("old"))
        click(text(Res.string.archive_habits))
        waitFor("old")
        assertFalse(shows("run"))
    }

    @Test fun aComingDayShowsTheHabitsDueThen() {
        // The coming days are those of the current week after today.
        assumeTrue(today.dayOfWeek != DayOfWeek.SUNDAY)
        val tomorrow = today.plus(DatePeriod(days = 1))
        // later starts the day after tomorrow, so it must be absent on tomorrow, while read,
        // started a week ago, is listed.
        open(habit("read"), Habit(title = "later", startDate = tomorrow.plus(DatePeriod(days = 1)).toString()))
        waitFor("read")
        // The day chip is matched by its day-of-month label among clickable nodes, and last picks
        // the final match if more than one shows that number.
        nodes().last { it.label() == tomorrow.dayOfMonth.toString() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        waitFor("read")
        // For a coming day the habit is listed without today's 0/2 counter.
        assertFalse(shows("0/2"))
        assertFalse(shows("later"))
    }

    /** The notification permission asked for at the home screen's start (the reminder setting on: no profile row yet), and a
     *  refusal, given as the activity's result, queued in the main state (HabitsViewModel's NotificationPermissionResult). */
    @Test fun theNotificationPermissionIsAskedForAndARefusalQueued() {
        // No habits, so the request can only come from the home screen's start.
        open()
        waitFor(text(Res.string.create_habit))
        // The permission request is launched as an activity for result, polled until the home
        // screen's start effect has sent it.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // The key under which the permission request intent carries the asked names; the answer
        // below uses it too, with the results key beside it.
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.getStringArrayExtra(names)?.toList())
        // RESULT_OK with PERMISSION_DENIED is a refusal, delivered through the activity's result
        // path just as the system would return it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(names, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        settle()
        // Exactly one entry, for the notification permission; a duplicate or a missing entry fails
        // the equality.
        assertEquals(listOf(PermissionDialogState(Manifest.permission.POST_NOTIFICATIONS)), mainState().permissionDialogQueue)
    }

    /** The main state of the home route's HabitsViewModel, kept in its back stack entry's store (NavControllerViewModel). */
    private fun mainState(): MainState {
        val store = activity.viewModelStore
        // single fails unless the activity's store holds exactly one NavControllerViewModel, which
        // keeps a ViewModelStore per back stack entry.
        val nav = store.keys().map { store[it]!! }.single { it.javaClass.simpleName == "NavControllerViewModel" }
        @Suppress("UNCHECKED_CAST")
        val entries = nav.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav) as Map<String, ViewModelStore>
        // Across all entries exactly one HabitsViewModel must exist, and its state's current value
        // is returned without waiting for updates.
        return entries.values.flatMap { s -> s.keys().map { s[it] } }.filterIsInstance<HabitsViewModel>().single().state.value
    }
}
