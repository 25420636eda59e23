package app.navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/** The steps of the destination walks of NavGraphBuilderAction. */
object DestinationSteps {
    /** A graph's start destination, so that the walk from the root graph ends at the innermost start; null past a plain destination. */
    val nestedStartDestination: (NavDestination) -> NavDestination? = { if (it is NavGraph) it.findNode(it.startDestinationId) else null }
}
