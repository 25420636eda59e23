package app.navigation

import androidx.navigation.NavController

/**
 * Opens the route that a screen names (RouteContentLambda case 1: the profile's buttons). The login
 * ("home") after a log-out starts a new back stack.
 */
class NavigateAction(
    @JvmField val navController: NavController,
    @JvmField val caseIndex: Int,
) : (String) -> Unit {
    override fun invoke(route: String) {
        if (route == "home") navController.navigate(route) { popUpTo(0) } else navController.navigate(route)
    }
}
