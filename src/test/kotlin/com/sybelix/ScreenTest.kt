package com.sybelix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.room.util.performSuspending
import app.database.StatisticsUpsert
import app.habit.model.HabitEntry
import app.habit3.Habit
import app.main.mainGraph
import app.settings.DebugOptions
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

/** Drives a Compose screen under Robolectric through the semantics of the view tree under [root]. */
abstract class ScreenTest {
    protected lateinit var root: ViewGroup
    protected lateinit var nav: NavHostController
    protected val db by lazy { GlobalContext.get().get<HabitDatabase>() }

    /** Shows the root graph (mainGraph) in an activity, at "home", then goes to [route]. */
    protected fun open(route: String) {
        Robolectric.buildContentProvider(AndroidContextProvider::class.java).create("app.resources.AndroidContextProvider")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "home") { mainGraph(nav, DebugOptions(), {}, {}, {}) }
        }
        root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        settle()
        nav.navigate(route)
        // The route's content is composed (and its view model made) once its entry is resumed.
        val end = System.currentTimeMillis() + 10_000
        do settle() while (nav.currentBackStackEntry?.lifecycle?.currentState != Lifecycle.State.RESUMED && System.currentTimeMillis() < end)
    }

    /** Stores [habit] with one row a day: done (2 of 2) on the [done] days, 0 of 2 on the others. */
    protected fun store(habit: Habit, done: List<LocalDate>, notDone: List<LocalDate>) = runBlocking {
        performSuspending(db, false, true) { db.habitDao().statisticsLoader.upsert(it, habit) }
        val rows = (done.map { it to 2 } + notDone.map { it to 0 }).sortedBy { it.first }
            .map { (day, count) -> HabitEntry(UUID.randomUUID(), habit.id, count, 2, day.toString(), null) }
        performSuspending(db, false, true, StatisticsUpsert(db.habitDao(), ArrayList(rows), 0))
    }

    protected fun settle() = settleWindows()

    /** The Compose roots of every window: the activity's, then its sheets' dialogs. */
    private fun roots(): List<RootForTest> {
        val own = if (::root.isInitialized) listOf(root.getChildAt(0) as RootForTest) else emptyList()
        return own + windowRoots().filter { it !== own.firstOrNull() }
    }

    /** The semantics of every window: the activity's, then its sheets' dialogs. */
    protected fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    protected fun SemanticsNode.label(): String = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    protected fun shows(text: String) = nodes().any { it.label().contains(text) }

    protected fun text(res: StringResource) = runBlocking { getString(res) }

    /** Waits (the backend answers on other threads) until [text] is on screen. */
    protected fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!shows(text)) {
            assertTrue("\"$text\" not shown; on screen: ${nodes().map { it.label() }.filter { it.isNotBlank() }}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            settle()
        }
    }

    /** Clicks the clickable node that holds [text] (itself or a child). */
    protected fun click(text: String) {
        val node = nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (n.label().contains(text) || n.children.any { it.label().contains(text) }) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Waits, the main looper running, until [check] holds. */
    protected fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) { Thread.sleep(20); settle() }
        assertTrue(check())
    }

    protected fun SemanticsNode.holds(text: String): Boolean = label().contains(text) || children.any { it.holds(text) }

    /** The text field labelled [label]. */
    protected fun field(label: String): SemanticsNode = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null && it.holds(label) }

    protected fun value(label: String) = field(label).config.getOrNull(SemanticsProperties.EditableText)?.text

    protected fun type(text: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }
}

/** The title of the settings' test-URL row, as HtmlElementHandler variant 3 writes it. */
const val TEST_URL_ROW = "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u0442\u0435\u0441\u0442\u043e\u0432\u044b\u0439 URL"

/** The Compose roots of every window of the process: the activities' and the sheets' dialogs. */
fun windowRoots(): List<RootForTest> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
    return windows.flatMap { roots(it) }
}

/** Idles the main looper; each window's composition is measured and laid out too, as the Compose test rule does. */
@OptIn(ExperimentalComposeUiApi::class)
fun settleWindows() = repeat(5) {
    redispatchLostWork()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    windowRoots().forEach { it.measureAndLayoutForTest() }
}

/**
 * Compose's main dispatcher lives for the process, the main looper's queue does not: work that a previous test's
 * background threads dispatched to it after that test ended was posted to the queue that Robolectric then dropped,
 * and its "scheduled" flag stays set, so it never posts again (a screen composes but runs no effect). Where the flag
 * is set and its callback is not queued, the flags are cleared and the waiting work dispatched anew.
 */
private fun redispatchLostWork() {
    val type = AndroidUiDispatcher::class.java
    fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
    val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
    val lost = synchronized(field("lock").get(dispatcher)) {
        (field("scheduledTrampolineDispatch").getBoolean(dispatcher) &&
            !(field("handler").get(dispatcher) as android.os.Handler).hasCallbacks(field("dispatchCallback").get(dispatcher) as Runnable))
            .also { if (it) listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { f -> field(f).setBoolean(dispatcher, false) } }
    }
    if (lost) dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}
