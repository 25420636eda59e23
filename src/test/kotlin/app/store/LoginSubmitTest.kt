/*
 * Runs the login submit (StoreUpdater with kind 1) on the test scheduler. A ten-digit phone emits
 * one RequestCode with the digits prefixed by 7. A nine-digit phone instead emits
 * SetFieldError(true) followed by SetFieldError(false).
 */
package app.store

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.login.LoginState
import app.login.RequestCode
import app.login.SetFieldError
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The login screen's submit (StoreUpdater kind 1) on the phone path. */
@OptIn(ExperimentalCoroutinesApi::class)
class LoginSubmitTest {
    @Test fun tenDigitPhoneRequestsCodeOtherLengthsMarkTheField() = runTest {
        val events = mutableListOf<Any?>()
        val field = mutableStateOf(TextFieldValue("9001234567"))
        // this is the runTest scope, so coroutines the updater launches run on the test scheduler
        // and advanceUntilIdle finishes them; the lambda records every event.
        val submit = StoreUpdater(LoginState(), field, this, { e: Any? -> events.add(e) }, {}, { _: Any? -> }, 1)
        submit.invoke()
        advanceUntilIdle()
        assertEquals("79001234567", (events.single() as RequestCode).phone)

        events.clear()
        // The same updater reads the new field value on its next invoke.
        field.value = TextFieldValue("900123456")
        submit.invoke()
        advanceUntilIdle()
        assertEquals(listOf(SetFieldError(true), SetFieldError(false)), events)
    }
}
