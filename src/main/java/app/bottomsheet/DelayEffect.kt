/*
 * Suspends for 500 milliseconds and does nothing else; the scope argument is ignored.
 */
package app.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayEffect : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
    }
}
