package app.schedule

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.nav.NavTransitions

/**
 * The nav options of the root graph's moves between the login screens ("home", "login",
 * "login_screen") and the home screen ("main"), as NavCallbackAction and NavGraphBuilderAction
 * name them: each leaves the screen it comes from off the back stack, so back does not return to it.
 */
object ScheduleRoute {
    /** The screen popped up to goes too. */
    val popUpToOptions: PopUpToBuilder.() -> Unit = { inclusive = true }

    /** "login" to "main": the login goes (app/nav/NavTransitions kind 10). */
    val mainNavOptions: NavOptionsBuilder.() -> Unit = NavTransitions.popUpToLogin as NavOptionsBuilder.() -> Unit

    /** "main" to "login" (logged out): the home screen goes. */
    val loginNavOptions: NavOptionsBuilder.() -> Unit = { popUpTo("main", popUpToOptions) }

    /** "main" to "login" from a screen above it: the whole stack down to "main" goes. */
    val loginPopNavOptions: NavOptionsBuilder.() -> Unit = { popUpTo("main", popUpToOptions); launchSingleTop = true }

    /** Back to the "home" login screen: everything above it and it goes, then it comes anew (NavTransitions kind 3). */
    val homeNavOptions: NavOptionsBuilder.() -> Unit = NavTransitions.popUpToHome as NavOptionsBuilder.() -> Unit

    /** "home" (the login screen) to "main", by the skip button: the login screen goes. */
    val homeMainNavOptions: NavOptionsBuilder.() -> Unit = NavTransitions.popUpToHome as NavOptionsBuilder.() -> Unit

    /** "login_screen" (the code form) to "main" after the login: both login screens go. */
    val mainPopNavOptions: NavOptionsBuilder.() -> Unit = NavTransitions.popUpToHome as NavOptionsBuilder.() -> Unit
}
