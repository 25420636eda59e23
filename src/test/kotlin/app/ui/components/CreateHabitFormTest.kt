/*
 * Drives the habit form under Robolectric through Compose semantics: each test opens a route of
 * the app's main graph in a new ComponentActivity, finds nodes by the joined text of their labels
 * across the window roots, acts on them, and checks what reached the Room database, the alarm
 * manager or the stub backend. Setup runs in this order: string resources get a context, the API
 * base URL points at the local server, the database is seeded, an account logs in so the client
 * has a token, and only then is Koin replaced. Each acting helper settles the windows afterwards;
 * waitUntil polls for at most ten seconds.
 */
package app.ui.components

import android.app.AlarmManager
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.room.util.performSuspending
import app.habit.TemplateViewModel
import app.habit.sync.AuthService
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Icon
import app.habit3.Template
import app.habit3.Translations
import app.http.createHttpClient
import app.main.AnalyticsConfig
import app.main.mainGraph
import app.network.ApiConfig
import app.resources.Res
import app.resources.add_time
import app.resources.apply
import app.resources.certain_days
import app.resources.choose_icon
import app.resources.create_habit
import app.resources.day_in_week
import app.resources.interval
import app.resources.enter_name
import app.resources.frequency
import app.resources.habit_reminders
import app.resources.important_habit
import app.resources.plus
import app.resources.save
import app.resources.select_category
import app.resources.starting
import app.settings.DebugOptions
import app.sqlite.SqliteDriver
import app.store2.TimeFormatter
import com.sybelix.db.HabitDatabase
import com.sybelix.settleWindows
import com.sybelix.windowRoots
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.user.ProfileUploadRequest
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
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
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

/** The habit form on its route of the root graph: create (icon search, start date, reminder times), the name and category checks, a template found in the catalogue, edit, copy. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CreateHabitFormTest {
    @get:Rule val folder = TemporaryFolder()
    /**
     * Built with each test instance, so every test method gets its own server and accounts; stop
     * shuts it down.
     */
    private val server = BackendServer(0).start()
    private lateinit var db: HabitDatabase
    private lateinit var repository: HabitSyncRepository
    private val tr = Translations(UUID.randomUUID(), "Спорт", "Sport")
    /**
     * Its title is the label clicked to pick the category, and a saved habit's category must equal
     * it.
     */
    private val category = Category(UUID.randomUUID(), "Sport", "#00ff00", tr)
    /**
     * Tied to the category through the category id as a string; its title "Runner" survives the
     * icon search "Run".
     */
    private val icon = Icon(UUID.randomUUID(), category.id.toString(), "Runner", null, tr)
    private val run = Translations(UUID.randomUUID(), "Morning run", "Morning run")
    private val template = Template(UUID.randomUUID(), category, "Morning run", "km", run, tr, icon)
    private val email = "form@example.org"

    @Before fun start() = runBlocking {
        // Gives the resources library an Android context, so text() can read strings with
        // getString.
        Robolectric.buildContentProvider(AndroidContextProvider::class.java).create("app.resources.AndroidContextProvider")
        ApiConfig.baseUrl = server.baseUrl
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).build()
        db.templateDao().upsertCategories(listOf(category))
        db.templateDao().upsertIcons(listOf(icon))
        db.templateDao().upsertTemplates(listOf(template))
        // The client gets its token through the lambda below, which reads this variable each time
        // it runs, so the value assigned after login reaches later calls.
        var token: String? = null
        val client = createHttpClient({ token })
        AuthService(client).register("", email, "device-1") {}
        // The code is the stub server's record for the email; a null anywhere in the chain leaves
        // the token null.
        token = AuthService(client).login("", email, server.codes.getValue(email)) {}?.data?.token
        // Built over this database and the logged-in client, so the tests' syncs and alarms use
        // them.
        repository = HabitSyncRepository(db.habitDao(), db.userDataDao(), db.iconDao(), client)
        stopKoin() // the Application started the app's Koin: this test's own goes in its place
        startKoin { modules(module {
            single<Context> { RuntimeEnvironment.getApplication() } // the reminders' alarms (HabitSyncRepository)
            // A factory: each screen that asks gets a new TemplateViewModel over this test's
            // repository.
            factory { TemplateViewModel(TimeFormatter(), repository, HabitSyncer(db.iconDao()), AnalyticsConfig) }
        }) }
        // Makes runBlocking, and so this @Before method, return Unit, the void return JUnit needs.
        Unit
    }

    @After fun stop() {
        stopKoin()
        server.stop()
        db.close()
    }

    /**
     * Each call builds a new activity, so a second open starts on a fresh screen. The NavHost
     * starts at the empty "blank" destination and the LaunchedEffect navigates to [route] once, so
     * the form is entered by navigation. The routes used pass the habit id (null for a new habit)
     * and two flags, the first true for a copy.
     */
    private fun open(route: String) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val navController = rememberNavController()
            NavHost(navController, "blank") {
                composable("blank") {}
                mainGraph(navController, DebugOptions(), {}, {}, {})
            }
            LaunchedEffect(Unit) { navController.navigate(route) }
        }
        settle()
    }

    private fun settle() = settleWindows()

    private fun roots(): List<RootForTest> = windowRoots()

    /**
     * Pre-order walk of each unmerged semantics tree, so a button and its text are separate nodes;
     * without [root], every root that windowRoots returns is searched.
     */
    private fun nodes(root: RootForTest? = null): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return (root?.let { listOf(it) } ?: roots()).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** A touch (down, up) at the middle of the last node labelled [text]: the time dial reads a tap's position (its numbers' click action picks another hour here). */
    private fun tap(text: String) {
        waitUntil { shown(text) }
        val root = roots().last { r -> nodes(r).any { it.label().contains(text) } }
        val node = nodes(root).last { it.label().contains(text) }
        // The node's centre in root coordinates: a node at (100, 40) sized 60 by 20 is touched at
        // (130, 50).
        val at = node.positionInRoot + Offset(node.size.width / 2f, node.size.height / 2f)
        // Down then up at one point, dispatched straight to the root View rather than through a
        // semantics action.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) (root as View).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
        settle()
    }

    /**
     * Text entries, then EditableText, then ContentDescription, joined by spaces: text "Mon" with
     * description "Monday" gives "Mon Monday". Callers match with contains, so a short text also
     * matches longer labels.
     */
    private fun SemanticsNode.label(): String = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty() + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    private fun text(res: StringResource) = runBlocking { getString(res) }

    /**
     * Fails after ten seconds without [check] holding, listing the non-blank labels on screen;
     * each round sleeps 20 ms and settles so pending work reaches the screen.
     */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("on screen: ${nodes().map { it.label() }.filter { it.isNotBlank() }}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            settle()
        }
    }

    /**
     * Invokes the OnClick of the last node that has one and whose own label, or a direct child's,
     * contains [text]; the child case covers a clickable container whose text is a separate
     * unmerged node. No touch is sent, so controls that read positions need tap.
     */
    private fun click(text: String) {
        waitUntil { nodes().any { it.label().contains(text) } }
        val node = nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (n.label().contains(text) || n.children.any { it.label().contains(text) }) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Focuses and types into the [index]th text field on screen (0 the name, 1 the description, 2 the icon sheet's search). */
    private fun type(text: String, index: Int = 0) {
        // [index] counts only nodes with SetText, in nodes() order, so a field in a sheet opened
        // later comes after the form's fields.
        val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.RequestFocus].action!!.invoke()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    private fun shown(text: String) = nodes().any { it.label().contains(text) }

    private fun habits(): List<Habit> = runBlocking { db.userDataDao().getHabits() }

    @Test fun createsAHabitThatTheSyncSends() {
        // A second icon, for the search below to hide.
        runBlocking { db.templateDao().upsertIcons(listOf(icon.copy(id = UUID.randomUUID(), title = "Swimmer"))) }
        open("create_habit_detail/null/false/false")
        type("Swim")
        type("Twice a week", 1)
        click(category.title)
        click(text(Res.string.choose_icon))
        waitUntil { shown("Swimmer") }
        // "Run" keeps "Runner" and must hide "Swimmer".
        type("Run", 2)
        assertFalse(shown("Swimmer"))
        click(icon.title)
        click(text(Res.string.frequency))
        click(text(Res.string.certain_days))
        // Monday and Wednesday are stored as the days "1,3".
        click("Mon")
        click("Wed")
        click(text(Res.string.save))
        // One press of plus; the saved maxCount is expected to be 2.
        click(text(Res.string.plus))
        click(text(Res.string.habit_reminders))
        // Applying without touching the dial stores "00:00".
        click(text(Res.string.add_time))
        click(text(Res.string.apply))
        click(text(Res.string.important_habit))
        click(text(Res.string.save))
        waitUntil { habits().isNotEmpty() }
        val habit = habits().single()
        // One list against another, so a single failure message shows every field.
        assertEquals(listOf("Swim", "Twice a week", category, icon, true, "certainDaysOfWeek", "1,3", 2, listOf("00:00")),
            listOf(habit.title, habit.specification, habit.category, habit.icon, habit.isImportance, habit.schedule.customType,
                habit.schedule.days, habit.maxCount, habit.notificationsTime))
        // The assertion below checks that this sync carried the saved habit's id to the account on
        // the stub server.
        runBlocking { repository.postSyncHabits(emptyList()) }
        assertTrue(server.accounts.getValue(email).habits.containsKey(habit.id.toString()))
    }

    /** Saves a habit whose schedule is the sheet's option [label] with its counter stepped by [step] ("+" or "-"). */
    private fun scheduled(label: StringResource, step: String): Habit {
        open("create_habit_detail/null/false/false")
        type("Walk")
        click(category.title)
        click(text(Res.string.frequency))
        click(text(label))
        // The sheet's counter, stepped four times; the two saves that follow close the sheet and
        // then save the form.
        repeat(4) { click(step) }
        click(text(Res.string.save))
        click(text(Res.string.save))
        waitUntil { habits().isNotEmpty() }
        return habits().single()
    }

    /** Saved without opening the date sheet, a habit starts on the day that the form shows: today. */
    @Test fun theDefaultStartDateIsStored() {
        open("create_habit_detail/null/false/false")
        type("Plank")
        click(category.title)
        click(text(Res.string.save))
        waitUntil { habits().isNotEmpty() }
        assertEquals(LocalDate.now().toString(), habits().single().startDate)
    }

    @Test fun anIntervalStepsUpFromThree() {
        // From three, four presses of "+" give 7.
        val habit = scheduled(Res.string.interval, "+")
        assertEquals(listOf("custom", "interval", "7"), listOf(habit.schedule.currentType, habit.schedule.customType, habit.schedule.days))
    }

    @Test fun daysOfTheWeekStopAtOne() {
        // After four presses of "-" the stored days are "1".
        val habit = scheduled(Res.string.day_in_week, "-")
        assertEquals(listOf("custom", "daysWeek", "1"), listOf(habit.schedule.currentType, habit.schedule.customType, habit.schedule.days))
    }

    /** The save area's checks (R.SheetContentLambda2 kind 1): a blank name, then a missing category, each shown as its message. */
    @Test fun anEmptyNameAndAMissingCategoryAreRefused() {
        open("create_habit_detail/null/false/false")
        // The name is checked first: with both missing, only the name message is awaited.
        click(text(Res.string.save))
        waitUntil { nodes().any { it.label().contains(text(Res.string.enter_name)) } }
        type("Swim")
        click(text(Res.string.save))
        waitUntil { nodes().any { it.label().contains(text(Res.string.select_category)) } }
        assertTrue(habits().isEmpty())
    }

    /** The start date from the date sheet; two reminders from the time sheet's dial, the first then changed through its row. */
    @Test fun aStartDateAndReminderTimesFromTheirSheets() {
        val day = LocalDate.now().withDayOfMonth(15)
        open("create_habit_detail/null/false/false")
        type("Stretch")
        click(category.title)
        click(text(Res.string.starting))
        // Date cells are labelled in US English as month name, day and year.
        click(day.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)))
        click(text(Res.string.apply))
        click(text(Res.string.habit_reminders))
        for (hour in listOf("7", "9")) {
            click(text(Res.string.add_time))
            tap("$hour o'clock")
            click(text(Res.string.apply))
        }
        // The 07:00 row reopens its time sheet; tapping 8 turns it into 08:00 while 09:00 stays.
        click("07:00")
        tap("8 o'clock")
        click(text(Res.string.apply))
        click(text(Res.string.save))
        waitUntil { habits().isNotEmpty() }
        assertEquals(listOf(day.toString(), listOf("08:00", "09:00")), habits().single().let { listOf(it.startDate, it.notificationsTime) })
    }

    /** A reminder row swiped aside is deleted; the next row keeps its own closed state, so a slight drag leaves it. */
    @Config(qualifiers = "h1000dp")
    @Test fun aSlightDragAfterADeletedReminderKeepsTheNextOne() {
        open("create_habit_detail/null/false/false")
        click(text(Res.string.habit_reminders))
        for (hour in listOf("7", "9")) {
            click(text(Res.string.add_time))
            tap("$hour o'clock")
            click(text(Res.string.apply))
        }
        // Down at the row's centre, moves to half and all of [dx], then up, 50 ms apart and
        // settled after each event; a negative [dx] drags left.
        fun drag(time: String, dx: Float) {
            val root = roots().last { r -> nodes(r).any { it.label().contains(time) } }
            val at = nodes(root).last { it.label().contains(time) }.let { it.positionInRoot + Offset(it.size.width / 2f, it.size.height / 2f) }
            listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dx / 2, MotionEvent.ACTION_MOVE to dx, MotionEvent.ACTION_UP to dx)
                .forEachIndexed { i, (action, x) -> (root as View).dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, at.x + x, at.y, 0)); settle() }
        }
        // 200 px left swipes the 07:00 row aside, which deletes it.
        drag("07:00", -200f)
        waitUntil { !shown("07:00") }
        assertTrue(shown("09:00"))
        // Only 20 px right: the 09:00 row must stay.
        drag("09:00", 20f)
        assertTrue(shown("09:00"))
    }

    /** A reminder time gets its daily alarm when the habit is saved while the profile's reminder setting is on (no profile row
     *  yet: the switch's default), and none while the setting is off. */
    @Test fun aSavedReminderTimeHasItsAlarmWhileTheSettingIsOn() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow lists the alarms scheduled on the application's AlarmManager.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        fun save(title: String) {
            open("create_habit_detail/null/false/false")
            type(title)
            click(category.title)
            click(text(Res.string.habit_reminders))
            click(text(Res.string.add_time))
            click(text(Res.string.apply))
            click(text(Res.string.save))
            waitUntil { habits().any { it.title == title } }
        }
        // Each alarm is keyed by its intent data's scheme-specific part, title then time, as in
        // "Lights out 00:00".
        val keys = { alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.data!!.schemeSpecificPart } }
        save("Lights out")
        assertEquals(listOf("Lights out 00:00"), keys())
        // The setting off, as the settings' switch keeps it in the profile row (ImageUploadCoroutine's upsert).
        runBlocking { db.templateDao().upsertUserData(ProfileUploadRequest(userId = "", countryCode = "", isHabitReminder = false,
            isAppUpdateNotification = false, isUserAgreement = false, allSynced = false)) }
        // With the setting off, saving "Tea" adds no alarm.
        save("Tea")
        assertEquals(listOf("Lights out 00:00"), keys())
    }

    /** Renamed with its reminder times kept, a habit's alarms are those of its new title only. */
    @Test fun aRenamedHabitsAlarmsFollowItsNewTitle() {
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        val habit = Habit(title = "Read", category = category, isNotifications = true, notificationsTime = listOf("07:00"))
        // Written straight to the database, outside the form.
        runBlocking { performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) } }
        // The old title's alarm exists before the rename; afterwards only the new title's key
        // remains.
        repository.scheduleReminderForHabit("Read 07:00")
        open("create_habit_detail/${habit.id}/false/false")
        click(text(Res.string.habit_reminders))
        waitUntil { shown("07:00") }
        type("Read more")
        click(text(Res.string.save))
        waitUntil { habits().single().title == "Read more" }
        assertEquals(listOf("Read more 07:00"), alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.data!!.schemeSpecificPart })
    }

    @Test fun editsAndCopiesAStoredHabit() {
        val habit = Habit(title = "Read", category = category, maxCount = 2, startDate = "2024-05-01")
        runBlocking { performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) } }
        open("create_habit_detail/${habit.id}/false/false")
        waitUntil { nodes().any { it.label().contains("Read") } }
        type("Read more")
        click(text(Res.string.save))
        waitUntil { habits().single().title == "Read more" }
        // Editing keeps the id, so the row is updated rather than added.
        assertEquals(habit.id, habits().single().id)
        // The first flag set to true opens a copy; saving it after picking the category gives a
        // second habit.
        open("create_habit_detail/${habit.id}/true/false")
        waitUntil { nodes().any { it.label().contains("Read more") } }
        click(category.title)
        click(text(Res.string.save))
        waitUntil { habits().size == 2 }
    }
}
