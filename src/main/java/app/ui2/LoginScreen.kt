/*
 * Draws the login screen from a LoginState and reports every user action as a LoginEvent through
 * onEvent, so field text, the error banner, the loader and the terms sheet all show whatever state
 * holds after the handler has run. A tap on a tab sends ChangeLoginType, and typing sends SetPhone
 * or SetEmail after clearing the field error. The arrow button checks the input locally, then
 * sends RequestCode with a success callback and a failure callback. Success resets the resend
 * timer through onMainEvent and navigates to the code form. The screen keeps only UI objects of
 * its own: a focus requester and interaction source shared by both fields, the sheet state and a
 * coroutine scope.
 */
package app.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.habit.TextUtils
import app.login.AuthMethod
import app.login.ChangeLoginType
import app.login.LoadPolicy
import app.login.LoginEvent
import app.login.LoginState
import app.login.RememberMe
import app.login.RequestCode
import app.login.SetEmail
import app.login.SetFieldError
import app.login.SetPhone
import app.login.SetResendTimer
import app.login.SetTermsVisible
import app.resources.Res
import app.resources.enter_correct_phone
import app.resources.email_validate_error
import app.resources.login
import app.resources.phone_number
import app.resources.enter_email
import app.ui.PrimaryButton
import app.ui.TextLinkButton
import app.util.isValidEmail
import java.util.Locale
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * The login screen of the "home" route: UiUtils.showLoginScreen (app/ui2/UiUtils.kt, written with
 * explicit composer calls and out of the build) on the real Compose API, in its order: the title,
 * the Phone / Email tabs, the field with its submit button, the field error, the hint, the skip
 * button and the terms link, the loader and the terms sheet.
 */
object LoginScreen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun show(
        state: LoginState,
        onEvent: (LoginEvent) -> Unit,
        onMainEvent: (LoginEvent) -> Unit,
        onNavigateToMain: () -> Unit,
        onNavigateLogin: () -> Unit,
    ) {
        val selectedType = state.loginType
        val coroutineScope = rememberCoroutineScope()
        // skipPartiallyExpanded makes the terms sheet open straight to full height, with no
        // half-open stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // One requester and one interaction source serve both text fields, so focus can be carried
        // across a tab switch that replaces one field with the other.
        val focusRequester = remember { FocusRequester() }
        val interactionSource = remember { MutableInteractionSource() }
        // Tab labels and hint messages are chosen below by the type.
        val loginTypes = remember { mutableStateListOf(AuthMethod.Phone, AuthMethod.Email) }
        // The personal data policy is loaded once for the terms sheet.
        LaunchedEffect(Unit) { onEvent(LoadPolicy) }
        val horizontalPadding = 16.dp
        val cornerRadius = 4.dp
        val sectionPadding = 24.dp
        val colors = MaterialTheme.colorScheme
        Box(Modifier.fillMaxSize()) {
            Column(
                Modifier.fillMaxSize().imePadding().verticalScroll(rememberScrollState())
                    .padding(horizontal = horizontalPadding).padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Locale.ROOT makes the upper-casing independent of the device locale.
                val title = stringResource(G5.n_2.C.value).uppercase(Locale.ROOT)
                // The title string comes upper-cased from the step above.
                Text(title, style = MaterialTheme.typography.headlineMedium)
                val focused = interactionSource.collectIsFocusedAsState()
                // The tab strip has fixed height; each tab takes an equal share of its width.
                Row(
                    Modifier.padding(top = 32.dp).fillMaxWidth().background(colors.surface, RectangleShape).height(48.dp)
                        .clip(RoundedCornerShape(cornerRadius)),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    loginTypes.forEach { type ->
                        val selected = remember(selectedType.ordinal) { type == selectedType }
                        // Both colours animate from the old selection to the new one instead of
                        // jumping.
                        val background = animateColorAsState(if (selected) colors.primary else colors.surface)
                        val content = animateColorAsState(if (selected) colors.onPrimary else colors.primary)
                        Box(
                            Modifier.weight(1f).fillMaxSize().clip(RoundedCornerShape(if (selected) cornerRadius else 0.dp))
                                .background(background.value, RectangleShape)
                                .clickable {
                                    // A tap on a tab switches the type; the field keeps its focus.
                                    onEvent(ChangeLoginType(type))
                                    // The focus state is read at tap time; if the field had focus,
                                    // focus is asked for again once the animated swap has put the
                                    // other field under the same requester.
                                    if (focused.value) coroutineScope.launch { focusRequester.requestFocus() }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The tab label follows the tab's own type, not the selected type.
                            val label = when (type) {
                                AuthMethod.Phone -> stringResource(G5.n_2.b())
                                AuthMethod.Email -> stringResource(G5.j_2.c())
                            }
                            Text(label.uppercase(Locale.ROOT), color = content.value, fontSize = 13.sp, textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelMedium)
                        }
                    }
                }
                Row(
                    Modifier.fillMaxWidth().padding(top = sectionPadding).background(colors.surfaceVariant, RoundedCornerShape(cornerRadius)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val textState = remember { mutableStateOf(state.phone) }
                    Column(Modifier.weight(1f)) {
                        // Switching type crossfades the old field out and the new one in over 500
                        // ms.
                        AnimatedContent(state.loginType, transitionSpec = { fadeIn(tween(500)) togetherWith fadeOut(tween(500)) }) { type ->
                            when (type) {
                                AuthMethod.Phone -> Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The country code is drawn as plain text before the field and
                                    // is never part of state.phone.
                                    Text(state.countryCode, Modifier.padding(start = 16.dp), style = MaterialTheme.typography.bodyLarge)
                                    TextField(
                                        state.phone,
                                        {
                                            textState.value = it
                                            onEvent(SetFieldError(false))
                                            // Only digits are kept, so "(912) 345-67" is stored as
                                            // "91234567"; the field then shows the filtered value
                                            // from state.
                                            onEvent(SetPhone(it.filter { c -> c.isDigit() }))
                                        },
                                        Modifier.fillMaxWidth().focusRequester(focusRequester),
                                        placeholder = { Text(stringResource(Res.string.phone_number)) },
                                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                        singleLine = true,
                                        interactionSource = interactionSource
                                    )
                                }
                                AuthMethod.Email -> TextField(
                                    state.email,
                                    {
                                        textState.value = it
                                        onEvent(SetFieldError(false))
                                        onEvent(SetEmail(it.trim()))
                                    },
                                    Modifier.fillMaxWidth().focusRequester(focusRequester),
                                    placeholder = { Text(stringResource(Res.string.enter_email)) },
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                                    singleLine = true,
                                    interactionSource = interactionSource
                                )
                            }
                        }
                    }
                    // Validation reads state at click time, so it checks the last value the
                    // handler stored, not the raw text typed.
                    IconButton(onClick = {
                        // An empty phone or a malformed e-mail marks the field; otherwise the code
                        // is requested and, once sent, the countdown starts and the code form opens.
                        val valid = when (state.loginType) {
                            // For a phone, any non-empty digit string passes; its length is not
                            // checked here.
                            AuthMethod.Phone -> state.phone.isNotEmpty()
                            AuthMethod.Email -> isValidEmail(state.email)
                        }
                        if (!valid) {
                            onEvent(SetFieldError(true))
                        } else {
                            // The plus sign is stripped from the country code before formatting,
                            // so "+7" is passed as "7" along with the stored digits.
                            val phone = if (state.loginType == AuthMethod.Phone)
                                TextUtils.formatPhone(state.countryCode.filterNot { it == '+' }, state.phone) else ""
                            // The unused contact goes out as an empty string, so RequestCode
                            // always gets both arguments.
                            val email = if (state.loginType == AuthMethod.Email) state.email else ""
                            // On success the resend timer is reset through the main handler before
                            // navigation. The failure callback ignores both of its arguments and
                            // only raises the field error.
                            onEvent(RequestCode(phone, email, {
                                onMainEvent(SetResendTimer(false))
                                onNavigateLogin()
                            }, { _, _ -> onEvent(SetFieldError(true)) }))
                        }
                    }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowForward, stringResource(Res.string.login))
                    }
                }
                // The banner stays up until the next edit, which sends SetFieldError(false).
                AnimatedVisibility(state.isFieldError, Modifier.fillMaxWidth().background(colors.error, RectangleShape)) {
                    val error = when (state.loginType) {
                        AuthMethod.Phone -> stringResource(Res.string.enter_correct_phone)
                        AuthMethod.Email -> stringResource(Res.string.email_validate_error)
                    }
                    Text(error, Modifier.padding(12.dp), color = colors.onError, style = MaterialTheme.typography.bodyMedium)
                }
                // The hint is the same for both login types.
                Text(stringResource(G5.j_2.s.value), Modifier.padding(top = sectionPadding), textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium)
                // Weight with fill set to false lets this column take at most the height left
                // over, and Arrangement.Bottom places the skip button and terms text at the bottom
                // of that space.
                Column(Modifier.fillMaxWidth().weight(1f, false), verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Skipping keeps no session and goes straight on to the home screen.
                    TextLinkButton(
                        Modifier.padding(top = sectionPadding),
                        text = stringResource(G5.j_2.N.value),
                        onClick = {
                            onEvent(RememberMe(false))
                            onNavigateToMain()
                        }
                    )
                    // The terms message differs between phone and e-mail login.
                    val message = when (selectedType) {
                        AuthMethod.Phone -> G5.j_2.w.value
                        AuthMethod.Email -> G5.j_2.x.value
                    }
                    val messageText = stringResource(message)
                    val linkText = stringResource(G5.n_2.D.value)
                    val annotated = buildAnnotatedString {
                        withStyle(SpanStyle(colors.secondary)) { append(messageText) }
                        // The link opens the terms sheet.
                        withLink(LinkAnnotation.Clickable("terms") { onEvent(SetTermsVisible(true)) }) {
                            // The leading space keeps the link text apart from the message.
                            withStyle(SpanStyle(colors.tertiary)) { append(" $linkText") }
                        }
                    }
                    // The message and its link are drawn as one centred text, so only the link
                    // span reacts to a tap.
                    Text(annotated, Modifier.padding(vertical = sectionPadding), textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
            // The loader is drawn last in the Box, so it sits centred on top of the form.
            if (state.showLoader) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
        // The terms sheet is composed only while isTermsVisible is true.
        if (state.isTermsVisible) {
            val buttonText = stringResource(G5.r_2.b())
            // Swiping the sheet away or tapping outside it sends SetTermsVisible(false) straight
            // away, with no hide animation of its own.
            ModalBottomSheet({ onEvent(SetTermsVisible(false)) }, sheetState = sheetState) {
                Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
                    // The policy text comes from state, as loaded by the LoadPolicy event sent on
                    // entry.
                    Text(state.termsText, style = MaterialTheme.typography.bodyMedium)
                    // The hide animation runs first and the flag is cleared only when it
                    // completes, so the sheet slides out before it leaves composition.
                    // invokeOnCompletion also fires if the job is cancelled, so the flag is
                    // cleared either way.
                    PrimaryButton(Modifier.fillMaxWidth().padding(top = 24.dp), text = buttonText, onClick = {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onEvent(SetTermsVisible(false)) }
                    })
                }
            }
        }
    }
}
