/*
 * Supplies the small callbacks a navigation graph needs from one lambda class, where the integer
 * kind picks the behaviour inside a single when. Argument kinds set up a NavArgumentBuilder as a
 * string argument. Pop-up kinds call popUpTo on a NavOptionsBuilder. Offset kinds return the
 * integer they are given. Kinds from 22 up build enter or exit animations, and these use an offset
 * kind as their slide function. Each call casts its one argument to the type its kind expects, so
 * a mismatched argument throws ClassCastException. The companion keeps one shared instance for
 * each kind from 0 to 21.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import app.schedule.ScheduleRoute
import kotlin.jvm.internal.Lambda

/**
 * Navigation lambdas (argument setup, pop-up rules, slide offsets and enter/exit
 * transitions) sharing one class and selected by [kind].
 */
class NavTransitions(arity: Int, val kind: Int) : Lambda<Any>(arity), (Any?) -> Any {

    /**
     * Returns Unit for argument, pop-up and graph kinds, the same number as an Int for offset
     * kinds, and an EnterTransition or ExitTransition for kinds 22 and above.
     */
    override fun invoke(o: Any?): Any {
        when (kind) {
            // Kind 0, like kind 8, makes the argument a nullable string whose default is the text
            // "false", not a Boolean.
            0 -> {
                val argument = o as NavArgumentBuilder
                argument.type = NavType.StringType
                val options = argument
                options.nullable = true
                options.defaultValue = "false"
                return Unit
            }
            // Offset kinds return their input unchanged; as a slide offset function that input is
            // the full width of the content, so the slide covers one whole width.
            1 -> return (o as Number).toInt()
            2 -> return (o as Number).toInt()
            3 -> {
                val navOptions = o as NavOptionsBuilder
                // Pops the back stack up to the "home" route using the shared option block from
                // ScheduleRoute; kinds 10 and 11 do the same for "login".
                navOptions.popUpTo("home", ScheduleRoute.popUpToOptions)
                return Unit
            }
            // Kinds 4, 7 and 18 make a nullable string argument with a null default, so the value
            // may be left out of the route.
            4 -> {
                val argument = o as NavArgumentBuilder
                argument.type = NavType.StringType
                val options = argument
                options.nullable = true
                options.defaultValue = null
                return Unit
            }
            5 -> return (o as Number).toInt()
            6 -> return (o as Number).toInt()
            7 -> {
                val argument = o as NavArgumentBuilder
                argument.type = NavType.StringType
                val options = argument
                options.nullable = true
                options.defaultValue = null
                return Unit
            }
            8 -> {
                val argument = o as NavArgumentBuilder
                argument.type = NavType.StringType
                val options = argument
                options.nullable = true
                options.defaultValue = "false"
                return Unit
            }
            9 -> {
                // Registers library_screen with ComposableEntry (LibraryScreenContent) as its content.
                val graph = o as NavGraphBuilder
                graph.composable(
                    "library_screen",
                    content = ComposableEntry.instance as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                return Unit
            }
            10 -> {
                val navOptions = o as NavOptionsBuilder
                navOptions.popUpTo("login", ScheduleRoute.popUpToOptions)
                return Unit
            }
            11 -> {
                val navOptions = o as NavOptionsBuilder
                navOptions.popUpTo("login", ScheduleRoute.popUpToOptions)
                return Unit
            }
            12 -> return (o as Number).toInt()
            13 -> return (o as Number).toInt()
            14 -> return (o as Number).toInt()
            15 -> return (o as Number).toInt()
            16 -> return (o as Number).toInt()
            17 -> return (o as Number).toInt()
            18 -> {
                val argument = o as NavArgumentBuilder
                argument.type = NavType.StringType
                val options = argument
                options.nullable = true
                options.defaultValue = null
                return Unit
            }
            // Kind 19 sets only the string type and leaves nullability and the default as the
            // builder had them.
            19 -> {
                val argument = o as NavArgumentBuilder
                argument.type = NavType.StringType
                return Unit
            }
            20 -> return (o as Number).toInt()
            21 -> return (o as Number).toInt()
            22 -> {
                o as AnimatedContentTransitionScope<*>
                // Slides run for 200 ms with no delay on FastOutSlowInEasing, while the added
                // fade-in runs for 500 ms, so opacity keeps rising after the slide has stopped.
                val spec = tween<IntOffset>(200, 0, FastOutSlowInEasing)
                // The offset kind receives the full width, so with a width of 1080 px the content
                // starts at x = 1080 and slides to 0, entering from the right.
                return slideInHorizontally(spec, firstEnterOffset as (Int) -> Int)
                    .plus(fadeIn(tween(500)))
            }
            23 -> {
                o as AnimatedContentTransitionScope<*>
                val spec = tween<IntOffset>(200, 0, FastOutSlowInEasing)
                // The exit moves the content from 0 to its full width, out to the right, while it
                // fades out over the same 200 ms.
                return slideOutHorizontally(spec, firstExitOffset as (Int) -> Int)
                    .plus(fadeOut(tween(200)))
            }
            24 -> {
                o as AnimatedContentTransitionScope<*>
                val spec = tween<IntOffset>(200, 0, FastOutSlowInEasing)
                return slideInHorizontally(spec, secondEnterOffset as (Int) -> Int)
                    .plus(fadeIn(tween(500)))
            }
            // Kinds 25 and 26 use fades alone, 200 ms out and 500 ms in, with no slide.
            25 -> {
                o as AnimatedContentTransitionScope<*>
                return fadeOut(tween(200))
            }
            26 -> {
                o as AnimatedContentTransitionScope<*>
                return fadeIn(tween(500))
            }
            27 -> {
                o as AnimatedContentTransitionScope<*>
                val spec = tween<IntOffset>(200, 0, FastOutSlowInEasing)
                return slideOutHorizontally(spec, secondExitOffset as (Int) -> Int)
                    .plus(fadeOut(tween(200)))
            }
            28 -> {
                o as AnimatedContentTransitionScope<*>
                val spec = tween<IntOffset>(200, 0, FastOutSlowInEasing)
                return slideInHorizontally(spec, thirdEnterOffset as (Int) -> Int)
                    .plus(fadeIn(tween(500)))
            }
            else -> {
                // Every kind not matched above, 29 included, builds the third exit: a slide out by
                // the full width with a 200 ms fade.
                o as AnimatedContentTransitionScope<*>
                val spec = tween<IntOffset>(200, 0, FastOutSlowInEasing)
                return slideOutHorizontally(spec, thirdExitOffset as (Int) -> Int)
                    .plus(fadeOut(tween(200)))
            }
        }
    }

    /**
     * Instances are created once and reused. Each has arity 1 and a fixed kind, and several offset
     * fields, such as fourthOffset through ninthOffset, behave alike by returning their input.
     */
    companion object {
        @JvmField val falseArgument = NavTransitions(1, 0)
        @JvmField val firstEnterOffset = NavTransitions(1, 1)
        @JvmField val firstExitOffset = NavTransitions(1, 2)
        @JvmField val popUpToHome = NavTransitions(1, 3)
        @JvmField val nullableArgument = NavTransitions(1, 4)
        @JvmField val secondEnterOffset = NavTransitions(1, 5)
        @JvmField val secondExitOffset = NavTransitions(1, 6)
        @JvmField val secondNullableArgument = NavTransitions(1, 7)
        @JvmField val secondFalseArgument = NavTransitions(1, 8)
        @JvmField val libraryGraph = NavTransitions(1, 9)
        @JvmField val popUpToLogin = NavTransitions(1, 10)
        @JvmField val secondPopUpToLogin = NavTransitions(1, 11)
        @JvmField val thirdEnterOffset = NavTransitions(1, 12)
        @JvmField val thirdExitOffset = NavTransitions(1, 13)
        @JvmField val fourthOffset = NavTransitions(1, 14)
        @JvmField val fifthOffset = NavTransitions(1, 15)
        @JvmField val sixthOffset = NavTransitions(1, 16)
        @JvmField val seventhOffset = NavTransitions(1, 17)
        @JvmField val thirdNullableArgument = NavTransitions(1, 18)
        @JvmField val typedArgument = NavTransitions(1, 19)
        @JvmField val eighthOffset = NavTransitions(1, 20)
        @JvmField val ninthOffset = NavTransitions(1, 21)
    }
}
