package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.account.action.Action
import app.account.action.ProfileState
import app.account.action.RequestMergeCode
import app.account.action.ResendMergeCode
import app.account.action.SetMergeCode
import app.flows.EventForwarder
import app.login.AuthMethod
import app.resources.Res
import app.resources.can_request_new_code
import app.resources.confirm_merge
import app.resources.enter_code
import app.resources.enter_correct_code
import app.resources.request_new_code
import app.strings.CommonStrings
import app.strings.MainStrings
import app.strings.ProfileStrings
import app.ui.PrimaryButton
import app.ui.TextLinkButton
import app.ui.components.AppBottomSheet
import org.jetbrains.compose.resources.stringResource

// The account merge's code sheet: UiHelpers.codeSheet (app/util/UiHelpers.kt, which stays out for the
// private library members it copies elsewhere), moved here on the real API, its content (CodeSheetContent,
// not in the tree) written from its arguments: the code field, its error, the countdown and the submit.

/**
 * "Code sent to" the contact the merge joins, then the code: [onCodeComplete] checks it. Once the countdown
 * (ProfileState.mergeCodeDeadline) has run out, the code can be asked for again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CodeSheet(
    sheetState: SheetState,
    state: ProfileState,
    onEvent: (Action) -> Unit,
    onDismiss: () -> Unit,
    onCodeComplete: () -> Unit,
) {
    val type = state.accountMergeIncomingType
    // ProfileState holds no flag for a resent code: the sheet keeps it, set when its resend is answered.
    val codeResent = remember { mutableStateOf(false) }
    // A resent code uses the alternate title whatever the contact type.
    val title = stringResource(when {
        codeResent.value -> MainStrings.codeAlternateTitle.value
        type == AuthMethod.Phone -> ProfileStrings.phoneCodeTitle.value
        else -> MainStrings.emailCodeTitle.value
    })
    // The code goes to the incoming contact (AccountViewModel's RequestMergeCode); country code and
    // number are joined with no separator.
    val target = if (type == AuthMethod.Phone) "${state.countryCode}${state.pendingPhone}" else state.pendingEmail
    val hint = stringResource(if (type == AuthMethod.Phone) ProfileStrings.phoneCodeHint.value else ProfileStrings.emailCodeHint.value)
    val highlight = SpanStyle(MaterialTheme.colorScheme.tertiary)
    val text = buildAnnotatedString {
        append(stringResource(CommonStrings.codeSentPrefix.value))
        withStyle(highlight) { append(target) }
        append(". ")
        append(hint)
    }
    // Sheet content is capped at 85% of the window height.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp * 0.85f
    AppBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        Column(Modifier.heightIn(max = maxHeight).padding(horizontal = 20.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(text, Modifier.padding(vertical = 20.dp), style = MaterialTheme.typography.bodyMedium)
            TextField(state.mergeCode, { onEvent(SetMergeCode(it.filter { c -> c.isDigit() })) }, Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(Res.string.enter_code)) }, isError = state.isMergeCodeError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword), singleLine = true)
            if (state.isMergeCodeError) {
                Text(stringResource(Res.string.enter_correct_code), color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall)
            }
            // The code can be asked for again once the countdown has run out: the backend sends a new one,
            // and once it is sent the countdown starts again.
            if (state.startMergeCodeTimer && state.mergeCodeDeadline > 0) {
                Text(stringResource(Res.string.can_request_new_code) + " " + state.mergeCodeDeadline,
                    Modifier.padding(vertical = 12.dp), style = MaterialTheme.typography.bodySmall)
            } else {
                TextLinkButton(text = stringResource(Res.string.request_new_code), onClick = {
                    onEvent(ResendMergeCode {
                        codeResent.value = true
                        onEvent(RequestMergeCode(EventForwarder(9) { onEvent(it as Action) }))
                    })
                })
            }
            PrimaryButton(Modifier.fillMaxWidth().padding(bottom = 20.dp), text = stringResource(Res.string.confirm_merge),
                onClick = onCodeComplete)
        }
    }
}
