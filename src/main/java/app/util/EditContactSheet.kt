package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.account.action.SetPolicyVisibility
import app.login.AuthMethod
import app.resources.Res
import app.resources.save
import app.strings.MainStrings
import app.strings.ProfileStrings
import app.ui.PrimaryButton
import app.ui.components.AppBottomSheet
import org.jetbrains.compose.resources.stringResource

// The sheet that enters a phone or an e-mail to add as a login method: UiHelpers.editContactSheet
// (app/util/UiHelpers.kt, which stays out for the private library members it copies elsewhere), moved here on
// the real API, its content (EditContactContent) the title, the field, the hint with the privacy link and the confirm.

/**
 * The field starts with [value] and hands each change to [onValueChange]; a phone is typed after [countryCode].
 * The link under it sends [onEvent] the policy's visibility; [onConfirmClick] takes the contact while [enabled].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditContactSheet(
    sheetState: SheetState,
    type: AuthMethod,
    value: String,
    onEvent: (Any?) -> Unit,
    onValueChange: (String) -> Unit,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean,
    countryCode: String,
) {
    val phone = type == AuthMethod.Phone
    val title = stringResource(if (phone) ProfileStrings.phoneEditTitle() else MainStrings.emailEditTitle())
    val label = stringResource(if (phone) ProfileStrings.phoneLabel.value else MainStrings.emailLabel.value) +
        stringResource(ProfileStrings.labelSuffix.value)
    val colors = MaterialTheme.colorScheme
    val hint = buildAnnotatedString {
        withStyle(SpanStyle(colors.tertiary)) { append(stringResource(if (phone) MainStrings.phoneHint.value else MainStrings.emailHint.value)) }
        withLink(LinkAnnotation.Clickable("policy") { onEvent(SetPolicyVisibility(true)) }) {
            withStyle(SpanStyle(colors.primary)) { append(" " + stringResource(ProfileStrings.linkText.value)) }
        }
    }
    val focus = remember { FocusRequester() }
    LaunchedEffect(Unit) { focus.requestFocus() }
    // value seeds the field only the first time; later changes of value do not replace what it holds.
    val text = remember { mutableStateOf(value) }
    AppBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        // The content is capped at 92% of the window's height.
        Column(Modifier.heightIn(max = (LocalConfiguration.current.screenHeightDp * 0.92f).dp).padding(horizontal = 20.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(text.value, { text.value = it; onValueChange(it) }, Modifier.fillMaxWidth().padding(top = 16.dp).focusRequester(focus),
                label = { Text(label) }, prefix = if (phone) ({ Text(countryCode) }) else null, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = if (phone) KeyboardType.Phone else KeyboardType.Email))
            Text(hint, Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.bodyMedium)
            PrimaryButton(Modifier.fillMaxWidth().padding(bottom = 16.dp), text = stringResource(Res.string.save), enabled = enabled, onClick = onConfirmClick)
        }
    }
}
