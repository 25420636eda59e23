package app.login

import kotlinx.coroutines.CoroutineScope

/**
 * The email path of the login screen's submit (app.store.StoreUpdater, kind 1): asks for a login
 * code for the email in [state]. [onCodeSent] runs once the code is sent, [onError] gets the error
 * code otherwise.
 */
class LoginCoroutine(
    private val onEvent: (Any?) -> Any?,
    private val state: LoginState,
    private val onCodeSent: () -> Any?,
    private val onError: (Any?) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onEvent(RequestCode("", state.email, { onCodeSent() }, { code, _ -> onError(code) }))
    }
}
