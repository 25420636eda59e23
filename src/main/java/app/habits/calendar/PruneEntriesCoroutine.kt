/*
 * Suspend function that does nothing while a navigation transition is still moving. Once its
 * current and target states match, it reports each visible back-stack entry as transition-complete
 * to the navigator and removes every map value whose key differs from the target entry's id.
 */
package app.habits.calendar

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import kotlinx.coroutines.CoroutineScope

class PruneEntriesCoroutine(
    val transition: Transition<*>,
    val valuesById: MutableMap<Any?, Any?>,
    val visibleEntries: State<*>,
    val navigator: ComposeNavigator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val transition = this.transition
        val currentState = transition.currentState
        val targetState = transition.targetState
        // Once the transition has settled, complete it for every visible entry and drop values of other entries
        if (currentState == targetState) {
            for (entry in visibleEntries.value as List<*>) {
                navigator.onTransitionComplete(entry as NavBackStackEntry)
            }
            // Keys are gathered into a separate map first because removing from valuesById while
            // iterating its entries would fail for standard maps.
            val stale = LinkedHashMap<Any?, Any?>()
            for (mapEntry in valuesById.entries) {
                if (mapEntry.key != (targetState as NavBackStackEntry).id) {
                    stale[mapEntry.key] = mapEntry.value
                }
            }
            for (mapEntry in stale.entries) {
                valuesById.remove(mapEntry.key)
            }
        }
    }
}
