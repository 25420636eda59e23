/*
 * CoroutineScope over a supplied context that also works with use blocks. Closing it cancels that
 * context's Job, if any, with no cause.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

public class ContextScope(context: CoroutineContext) : AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        this.coroutineContext.cancel(null)
    }
}
