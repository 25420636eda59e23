package app.flows

import androidx.compose.foundation.MutatePriority
import app.functions.HandlerArgs
import app.functions.LookupHandler
import app.nav.Navigator

suspend fun handlerLookupCoroutine(
    host: Navigator,
    handlers: Map<Int, LookupHandler>
) {
    val currentId = host.currentId()
    // Nothing scrolls when no handler is registered for the current id.
    handlers[currentId]?.let { it.scroll(MutatePriority.Default, HandlerArgs(it, 0, 0, null)) }
}
