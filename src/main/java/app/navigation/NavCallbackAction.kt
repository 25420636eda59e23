/*
 * Zero-argument callback whose action is fixed by caseIndex at construction and runs against the
 * shared NavController. Index 0 returns a new NavGraphNavigator built from the controller's
 * navigator provider. Every other index either navigates to a fixed route, some with NavOptions
 * held in ScheduleRoute, or pops the back stack, and then returns Unit. Indexes 6, 8, 11, 14, 15
 * and 16 pop, as does any value outside 0 to 16.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphNavigator
import app.schedule.ScheduleRoute
import kotlin.jvm.internal.Lambda

/**
 * Case 0: creates the NavGraphNavigator
 * Other cases: navigate to a route or pop the back stack
 */
class NavCallbackAction(
    @JvmField val navController: NavController,
    @JvmField val caseIndex: Int,
) : Lambda<Any>(0), Function0<Any> {

    /**
     * The return type is Any so that the navigator from index 0 and Unit from the other indexes
     * fit one signature.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                return NavGraphNavigator(navController.navigatorProvider)
            }
            1 -> {
                // No NavOptions are passed here, so the default back stack behaviour applies.
                navController.navigate("create")
                return Unit
            }
            2 -> {
                // Indexes 2, 9 and 12 all target main and differ only in which ScheduleRoute
                // options object they pass.
                navController.navigate("main", ScheduleRoute.mainNavOptions)
                return Unit
            }
            3 -> {
                navController.navigate("login", ScheduleRoute.loginNavOptions)
                return Unit
            }
            4 -> {
                // Same login route as index 3, but with a different options object.
                navController.navigate("login", ScheduleRoute.loginPopNavOptions)
                return Unit
            }
            5 -> {
                navController.navigate("home", ScheduleRoute.homeNavOptions)
                return Unit
            }
            6 -> {
                navController.popBackStack()
                return Unit
            }
            7 -> {
                // Builds create_habit_detail followed by three slash-separated segments, the same
                // path shape that NavGraphBuilderAction assembles for a given id.
                val navigationPath = StringBuilder("create_habit_detail")
                for (segment in arrayOf(null, "false", "false")) {
                    // String templates render null as the text null, so the path becomes
                    // create_habit_detail/null/false/false.
                    navigationPath.append("/$segment")
                }
                navController.navigate(navigationPath.toString())
                return Unit
            }
            8 -> {
                navController.popBackStack()
                return Unit
            }
            9 -> {
                navController.navigate("main", ScheduleRoute.homeMainNavOptions)
                return Unit
            }
            10 -> {
                navController.navigate("login_screen")
                return Unit
            }
            11 -> {
                navController.popBackStack()
                return Unit
            }
            12 -> {
                navController.navigate("main", ScheduleRoute.mainPopNavOptions)
                return Unit
            }
            13 -> {
                navController.navigate("about_screen")
                return Unit
            }
            14 -> {
                navController.popBackStack()
                return Unit
            }
            15 -> {
                navController.popBackStack()
                return Unit
            }
            16 -> {
                navController.popBackStack()
                return Unit
            }
            else -> {
                // Unknown indexes fall back to popping instead of throwing.
                navController.popBackStack()
                return Unit
            }
        }
    }
}
