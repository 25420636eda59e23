package app.navigation

import app.arguments.ArgumentFactory
import app.composenav.ComposableDestinations
import app.nav.NavScreenContent
import app.nav.NavTransitions
import app.nav.TransitionLambda
import app.runtime.ComposableBlock
import app.schedule.ScheduleRoute
import app.sequences.SequenceHelper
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
            val destination = (SequenceHelper.last(
                SequenceHelper.generate(DestinationSteps.nestedStartDestination, navController.graph)
            ) as NavDestination).route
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
        val routeProvider = NavScreenContent(navController, 2)
        ComposableDestinations.composable(
            graphBuilder,
            "stats_screen",
            null,
            null,
            null,
            null,
            null,
            ComposableBlock(-973923909, routeProvider, true),
            254)

        // These names must match the {id} and {name} placeholders in the route below.
        val arguments = listOf<NamedArgument>(
            ArgumentFactory.namedArgument("id", NavTransitions.idArgument),
            ArgumentFactory.namedArgument("name", NavTransitions.nameArgument)
        )
        val enterTransition = TransitionLambda(1, 4)
        val exitTransition = TransitionLambda(1, 5)
        val statisticsProvider = NavScreenContent(navController, 3)
        ComposableDestinations.composable(
            graphBuilder,
            "habit_statistics/{id}/{name}",
            arguments,
            enterTransition,
            exitTransition,
            null,
            null,
            ComposableBlock(129459172, statisticsProvider, true),
            228)
        return Unit
    }
}
