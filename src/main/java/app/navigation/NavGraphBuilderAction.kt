// Cases 0 and 1 are NavController's own lambdas (popBackStack's walk over destinations without a
// saved back stack), which only the library constructs: they read its private backStackMap.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.nav.NavTransitions
import app.nav.RouteContentLambda
import app.schedule.ScheduleRoute
import kotlin.jvm.internal.Lambda

/**
 * Cases 0 and 1: whether a destination has no saved back stack entry
 * Case 2: nav options for popping up to the graph's start destination
 * Cases 3-5: navigate to the create habit detail screen for the given id
 * Default: registers the stats screen and the habit statistics screen
 */
class NavGraphBuilderAction(
    @JvmField val navController: NavController,
    @JvmField val caseIndex: Int,
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any {
        if (caseIndex in 0..1) {
            // Cases 0 and 1 expect a NavDestination and return true when its id has no entry in
            // backStackMap, so a destination with saved back stack state yields false.
            return !navController.backStackMap.containsKey((arg as NavDestination).id)
        }
        if (caseIndex == 2) {
            val builder = arg as NavOptionsBuilder
            // Follows nested start destinations from the graph and keeps the last one, the
            // innermost start; a null route means no popUpTo is set.
            val destination = (
                generateSequence(navController.graph as NavDestination, DestinationSteps.nestedStartDestination).last()
            as NavDestination).route
            if (destination != null) {
                builder.popUpTo(destination, ScheduleRoute.popUpToOptions)
            }
            // Single top keeps a second copy of the destination off the stack, and previously
            // saved state is not restored.
            builder.launchSingleTop = true
            builder.restoreState = false
            return Unit
        }
        if (caseIndex in 3..5) {
            val param = arg as String
            val navigationPath = StringBuilder("create_habit_detail")
            // Segments are appended in order, each after a "/"; case 4 with id "12" navigates to
            // "create_habit_detail/12/false/true".
            val segments = when (caseIndex) {
                3 -> arrayOf(param, "false", "false")
                4 -> arrayOf(param, "false", "true")
                else -> arrayOf(param, "true", "false")
            }
            for (segment in segments) {
                navigationPath.append("/$segment")
            }
            navController.navigate(navigationPath.toString())
            return Unit
        }
        // Every caseIndex above 5 lands here and expects a NavGraphBuilder.
        val graphBuilder = arg as NavGraphBuilder
        val routeProvider = RouteContentLambda(navController, 2)
        graphBuilder.composable(
            "stats_screen",
            content = { entry -> routeProvider(this, entry) })

        // These names must match the {id} and {name} placeholders in the route below.
        val arguments = listOf<NamedNavArgument>(
            navArgument("id", NavTransitions.typedArgument as NavArgumentBuilder.() -> Unit),
            navArgument("name", NavTransitions.typedArgument as NavArgumentBuilder.() -> Unit)
        )
        val enterTransition = NavTransitions(1, 22)
        val exitTransition = NavTransitions(1, 23)
        val statisticsProvider = RouteContentLambda(navController, 3)
        graphBuilder.composable(
            "habit_statistics/{id}/{name}",
            arguments,
            enterTransition = enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
            exitTransition = exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
            content = { entry -> statisticsProvider(this, entry) })
        return Unit
    }
}
