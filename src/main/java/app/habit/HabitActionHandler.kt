/*
 * Turns a status code into the screen's error state. Loading stops, the error flag is set, and the
 * message is picked from the given texts; a 401 also calls onUnauthorized.
 */
package app.habit

import androidx.compose.runtime.MutableState
import co.touchlab.kermit.Logger as screenLogger

class HabitHandlers(
    private val unauthorizedErrorText: String,
    private val onUnauthorized: (Boolean, Boolean) -> Unit,
    private val connectionErrorText: String,
    private val errorText: String,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
) : (Int) -> Unit {

    /**
     * Examples: 1 shows connectionErrorText; 401 shows unauthorizedErrorText and calls
     * onUnauthorized(true, true); 500 or any other code shows errorText.
     */
    override fun invoke(status: Int) {

        screenLogger.d { "Server Error action started. it = $status" }

        loadingState.value = false
        errorState.value = true

        when (status) {
            1 -> errorMessageState.value = connectionErrorText

            401 -> {
                errorMessageState.value = unauthorizedErrorText
                onUnauthorized(true, true)
            }

            else -> errorMessageState.value = errorText
        }

        screenLogger.d { "\u0421hange local error state. Status:${errorState.value}. Text:${errorMessageState.value}" }
    }
}
