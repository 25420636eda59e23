package compose.ui

import app.login.SetFieldError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** How long a rejected phone or email stays marked as an error. */
private const val ERROR_PULSE_MILLIS = 1000L

/**
 * A phone that is not ten digits long, on the login screen's submit (app.store.StoreUpdater, kind
 * 1): the field is marked as an error for a moment, then cleared.
 */
class TimedPulseCoroutine(private val onEvent: (Any?) -> Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onEvent(SetFieldError(true))
        delay(ERROR_PULSE_MILLIS)
        onEvent(SetFieldError(false))
    }
}

/** The same for an email that fails validation. */
class TimedPulseJob(private val onEvent: (Any?) -> Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onEvent(SetFieldError(true))
        delay(ERROR_PULSE_MILLIS)
        onEvent(SetFieldError(false))
    }
}
