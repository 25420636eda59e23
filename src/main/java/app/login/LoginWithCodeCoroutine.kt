package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.habit.TextUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The phone path of the login screen's submit (app.store.StoreUpdater, kind 1): asks for a login
 * code for the typed phone, with the country code before it as Login sends it. [onCodeSent] runs
 * once the code is sent, [onError] gets the error code otherwise.
 */
class LoginWithCodeCoroutine(
    private val onEvent: (Any?) -> Any?,
    private val state: LoginState,
    private val phoneField: MutableState<TextFieldValue>,
    private val onCodeSent: () -> Any?,
    private val onError: (Any?) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val phone = TextUtils.formatPhone(state.countryCode.filterNot { it == '+' }, phoneField.value.text)
        onEvent(RequestCode(phone, "", { onCodeSent() }, { code, _ -> onError(code) }))
    }
}
