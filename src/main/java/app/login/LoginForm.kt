/*
 * Draws the code-entry step of the login: a back button, the contact the code went to, a
 * digit-only code field with its error line, either the resend countdown or a resend link, and the
 * login button. A spinner sits over everything while the loader flag is set. Every change goes out
 * as a LoginAction through onEvent; only a successful login also sends RememberMe through
 * onLoginEvent before navigating. The composable holds no state of its own, so every value shown
 * comes from the LoginState passed in.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.habit.TextUtils
import app.resources.Res
import app.resources.can_request_new_code
import app.resources.enter_code
import app.resources.enter_correct_code
import app.resources.login
import app.resources.request_new_code
import app.resources.sent_code
import app.ui.PrimaryButton
import app.ui.TextLinkButton
import org.jetbrains.compose.resources.stringResource

/**
 * The code form of the "login_screen" route (LoginScreenContent's second case): the code sent to
 * the phone or e-mail of [LoginState], the resend countdown, and the login with the code. A
 * successful login hands on to [onNavigateToMain] (on to the home screen); back is [onNavigateBack].
 */
object LoginForm {
    @Composable
    fun show(
        state: LoginState,
        onEvent: (LoginEvent) -> Unit,
        onLoginEvent: (LoginEvent) -> Unit,
        onNavigateBack: () -> Unit,
        onNavigateToMain: () -> Unit,
    ) {
        // For phone the country code and number are joined as typed, so "+7" and "9001234567" give
        // "+79001234567". The email path shows the address unchanged.
        val contact = if (state.loginType == AuthMethod.Phone) state.countryCode + state.phone else state.email
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                IconButton(onNavigateBack, Modifier.align(Alignment.Start)) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                }
                Text(stringResource(Res.string.sent_code) + " " + contact, textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium)
                TextField(
                    state.loginCode,
                    {
                        // Any edit clears the error mark first, so a rejected code stops showing
                        // as wrong once it is changed.
                        onEvent(ClearErrors(false))
                        // Non-digits are dropped, so a pasted "12-34" becomes "1234".
                        onEvent(SetLoginCode(it.filter { c -> c.isDigit() }))
                    },
                    Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(Res.string.enter_code)) },
                    isError = state.isLoginCodeError,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true
                )
                if (state.isLoginCodeError) {
                    Text(stringResource(Res.string.enter_correct_code), color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall)
                }
                // The code can be asked for again once the countdown has run out.
                if (state.startTimer && state.deadline > 0) {
                    Text(stringResource(Res.string.can_request_new_code) + " " + state.deadline, style = MaterialTheme.typography.bodySmall)
                } else {
                    // Only the active method's field is filled, and the other is sent as an empty
                    // string. The phone goes through TextUtils.formatPhone with the plus sign
                    // stripped from the country code. Success sends SetResendTimer(false), which
                    // restarts the countdown; a failure marks the code field as wrong.
                    TextLinkButton(text = stringResource(Res.string.request_new_code), onClick = {
                        val phone = if (state.loginType == AuthMethod.Phone)
                            TextUtils.formatPhone(state.countryCode.filterNot { it == '+' }, state.phone) else ""
                        val email = if (state.loginType == AuthMethod.Email) state.email else ""
                        onEvent(RequestCode(phone, email, { onEvent(SetResendTimer(false)) }, { _, _ -> onEvent(ClearErrors(true)) }))
                    })
                }
                // An empty code is marked without a request; a wrong one comes back as an error.
                PrimaryButton(Modifier.fillMaxWidth(), text = stringResource(Res.string.login), loading = state.showLoader, onClick = {
                    if (state.loginCode.isEmpty()) {
                        onEvent(ClearErrors(true))
                    } else {
                        // On success RememberMe(true) goes to the separate onLoginEvent handler
                        // before the move to the home screen. A failed login only marks the code
                        // field.
                        onEvent(Login({
                            onLoginEvent(RememberMe(true))
                            onNavigateToMain()
                        }, { onEvent(ClearErrors(true)) }))
                    }
                })
            }
            // The spinner is declared after the column inside the Box, so it is drawn on top of
            // the form while loading.
            if (state.showLoader) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
