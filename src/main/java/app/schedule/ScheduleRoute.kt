package app.schedule

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * The nav options of the root graph's moves between the login screens ("home", "login",
 * "login_screen") and the home screen ("main"), as NavCallbackAction and NavGraphBuilderAction
 * name them: each leaves the screen it comes from off the back stack, so back does not return to it.
 */
object ScheduleRoute {
    /** The screen popped up to goes too. */
    val popUpToOptions: PopUpToBuilder.() -> Unit = { inclusive = true }

    /** "login" to "main": the login goes. */
    val mainNavOptions: NavOptionsBuilder.() -> Unit = { popUpTo("login", popUpToOptions) }

    /** "main" to "login" (logged out): the home screen goes. */
    val loginNavOptions: NavOptionsBuilder.() -> Unit = { popUpTo("main", popUpToOptions) }

    /** "main" to "login" from a screen above it: the whole stack down to "main" goes. */
    val loginPopNavOptions: NavOptionsBuilder.() -> Unit = { popUpTo("main", popUpToOptions); launchSingleTop = true }

    /** Back to the "home" login screen: everything above it and it goes, then it comes anew. */
    val homeNavOptions: NavOptionsBuilder.() -> Unit = { popUpTo("home", popUpToOptions) }

    /** "home" (the login screen) to "main", by the skip button: the login screen goes. */
    val homeMainNavOptions: NavOptionsBuilder.() -> Unit = { popUpTo("home", popUpToOptions) }

    /** "login_screen" (the code form) to "main" after the login: both login screens go. */
    val mainPopNavOptions: NavOptionsBuilder.() -> Unit = { popUpTo("home", popUpToOptions) }
}
