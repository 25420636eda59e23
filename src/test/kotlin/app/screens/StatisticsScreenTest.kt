/*
 * Exercises stats_screen and habit_statistics through ScreenTest with one habit whose done and
 * not-done days are stored relative to today. The week view is checked after stepping back one
 * week. The month tab is checked for the streak, today's count and per-month totals over three
 * months. habit_statistics is checked when reached from the detail screen, including for a title
 * with a slash, and when nothing is recorded.
 */
package app.screens

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.calendar.util.today
import app.dates.weekDates
import app.habit3.Habit
import app.resources.Res
import app.resources.completed
import app.resources.habits_done
import app.resources.month_tab
import app.resources.no_statistics
import app.resources.press_back
import app.resources.skipped
import app.resources.stats
import app.resources.streak
import app.resources.today as todayLabel
import com.sybelix.ScreenTest
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.format.TextStyle
import java.util.Locale

/** The statistics screens through the root graph (mainGraph): stats_screen (a week, the month tab with its three months) and habit_statistics. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StatisticsScreenTest : ScreenTest() {
    private val today = today()
    private fun daysAgo(n: Int) = today.minus(DatePeriod(days = n))

    /** Clicks the clickable node labelled exactly [label] (itself or a child). */
    private fun clickExactly(label: String) {
        // Unlike click, the label must equal the text exactly on the node or a direct child. Among
        // the matches, the last in node order is clicked by calling its OnClick action, and settle
        // then lets the UI update.
        nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (n.label() == label || n.children.any { it.label() == label }) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test fun theWeekBeforeCountsItsDoneDays() {
        // Last week: "walk" done Monday, Tuesday, Thursday and Saturday (4 of 7).
        val week = weekDates(daysAgo(7)).map { LocalDate.parse(it) }
        // Indices 0, 1, 3 and 5 are done and 2, 4 and 6 are not, which gives 4 of 7.
        store(Habit(title = "walk"), listOf(week[0], week[1], week[3], week[5]), listOf(week[2], week[4], week[6]))
        open("stats_screen")
        // The screen opens on the current week, where nothing is stored, so it shows 0 before
        // stepping back.
        waitFor("${text(Res.string.habits_done)}: 0")
        clickExactly(text(Res.string.press_back))
        waitFor("walk: 4/7")
        assertTrue(shows("${text(Res.string.habits_done)}: 4"))
        // Per-day labels read date: count, so a done day shows 1 and a not-done day 0.
        assertTrue(shows("${week[3]}: 1") && shows("${week[4]}: 0"))
    }

    @Test fun theMonthTabCountsTheStreak() {
        // Done today and the two days before (a streak of 3), not done 3 days ago.
        val done = listOf(daysAgo(0), daysAgo(1), daysAgo(2))
        store(Habit(title = "walk"), done, listOf(daysAgo(3)))
        open("stats_screen")
        click(text(Res.string.month_tab))
        waitFor("${text(Res.string.streak)}: 3")
        assertTrue(shows("${text(Res.string.todayLabel)}: 1"))
    }

    @Test fun theMonthTabCountsTheLastThreeMonths() {
        // Done twice two months ago, never last month, once this month; three months ago lies outside.
        val first = LocalDate(today.year, today.month, 1)
        fun monthsAgo(n: Int) = first.minus(DatePeriod(months = n))
        // Trace: two months back has 2 done days, last month 0 with one not-done day, and this
        // month 1. monthsAgo(3) is stored as done but lies outside the three months shown.
        store(Habit(title = "walk"), listOf(monthsAgo(3), monthsAgo(2), monthsAgo(2).plus(DatePeriod(days = 1)), first), listOf(monthsAgo(1)))
        open("stats_screen")
        click(text(Res.string.month_tab))
        // Month names come from the JVM default locale in full standalone form.
        fun name(day: LocalDate) = day.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
        waitFor("${name(monthsAgo(2))}: 2")
        assertTrue(shows("${name(monthsAgo(1))}: 0") && shows("${name(first)}: 1"))
        // No label for the month three back, followed by a colon, may be shown.
        assertTrue(!shows("${name(monthsAgo(3))}:"))
    }

    @Test fun theDetailScreenOpensTheHabitsStatistics() {
        // Done 6, 3, 2 and 1 days ago; today not done yet: current run 3, longest 3, skipped 2 (today left out).
        val habit = Habit(title = "walk")
        store(habit, listOf(daysAgo(6), daysAgo(3), daysAgo(2), daysAgo(1)), listOf(daysAgo(5), daysAgo(4), daysAgo(0)))
        open("habit_detail_screen/${habit.id}/walk")
        waitFor(text(Res.string.stats))
        click(text(Res.string.stats))
        // currentDestination reports the route pattern, not the filled path.
        assertEquals("habit_statistics/{id}/{name}", nav.currentDestination?.route)
        waitFor("${text(Res.string.completed)}: 3")
        assertTrue(shows("${text(Res.string.streak)}: 3"))
        assertTrue(shows("${text(Res.string.skipped)}: 2"))
        val thisWeek = weekDates(today)
        // Only done days inside the current week are marked; when none of them falls in it, both
        // sets are empty.
        val marked = listOf(1, 2, 3, 6).map { daysAgo(it).toString() }.filter { it in thisWeek }
        assertEquals(marked.map { "done $it" }.toSet(), nodes().map { it.label() }.filter { it.startsWith("done ") }.toSet())
    }

    @Test fun aTitleWithASlashOpensItsStatistics() {
        val habit = Habit(title = "walk/run")
        store(habit, listOf(daysAgo(1)), emptyList())
        // The route's name segment is walk, yet the screen is expected to show walk/run.
        open("habit_detail_screen/${habit.id}/walk")
        waitFor("walk/run")
        click(text(Res.string.stats))
        assertEquals("habit_statistics/{id}/{name}", nav.currentDestination?.route)
        // The slash survives inside the name argument rather than splitting the route.
        assertEquals("walk/run", nav.currentBackStackEntry?.arguments?.getString("name"))
        waitFor("${text(Res.string.completed)}: 1")
        assertTrue(shows("walk/run"))
    }

    @Test fun nothingToCountShowsZeros() {
        val habit = Habit(title = "walk")
        store(habit, emptyList(), emptyList())
        // Opened directly, without going through the detail screen.
        open("habit_statistics/${habit.id}/walk")
        waitFor("${text(Res.string.completed)}: 0")
        assertTrue(shows("${text(Res.string.skipped)}: 0"))
        // navigate followed by settle lets stats_screen compose before the wait.
        nav.navigate("stats_screen")
        settle()
        waitFor("${text(Res.string.habits_done)}: 0")
        click(text(Res.string.month_tab))
        // With nothing stored, the month tab shows no_statistics together with a streak of 0.
        waitFor(text(Res.string.no_statistics))
        assertTrue(shows("${text(Res.string.streak)}: 0"))
    }
}
