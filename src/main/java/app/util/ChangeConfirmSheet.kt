package app.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.login.AuthMethod
import app.resources.Res
import app.resources.cancel_verb
import app.strings.MainStrings
import app.strings.ProfileStrings
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import app.ui.compose
import app.ui.components.AppBottomSheet
import org.jetbrains.compose.resources.stringResource

// The account merge's question: UiHelpers.changeConfirmSheet (app/util/UiHelpers.kt, which stays out for
// the private library members it copies elsewhere), moved here on the real API, its content
// (ChangeConfirmContent) the message and the two buttons. Its restart lambda is app.bottomsheet.ContactSheetWrapper.

/**
 * "Link [incomingValue] of another account to this one, beside [currentValue]?": a phone is shown with
 * [countryCode]. [onConfirm] takes the incoming contact, [onCancel] keeps the account as it is.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeConfirmSheet(
    incomingType: AuthMethod,
    currentValue: String,
    incomingValue: String,
    countryCode: String?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // The phone is the incoming value, or the current one when an e-mail comes in.
    val shownIncoming = if (incomingType == AuthMethod.Phone) "$countryCode$incomingValue" else incomingValue
    val shownCurrent = if (incomingType == AuthMethod.Email) "$countryCode$currentValue" else currentValue
    val title = stringResource(if (incomingType == AuthMethod.Phone) ProfileStrings.phoneChangeTitle.value else MainStrings.emailChangeTitle.value)
    val confirmLabel = stringResource(if (incomingType == AuthMethod.Phone) ProfileStrings.phoneChangeConfirm.value else MainStrings.emailChangeConfirm.value)
    val highlight = SpanStyle(MaterialTheme.colorScheme.tertiary)
    val message = buildAnnotatedString {
        append(stringResource(ProfileStrings.changeMessagePrefix.value))
        withStyle(highlight) { append(shownIncoming) }
        append(stringResource(ProfileStrings.changeMessageMiddle.value))
        append(" ")
        withStyle(highlight) { append(shownCurrent) }
        append("?")
    }
    AppBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        Text(title, Modifier.padding(horizontal = 20.dp), style = MaterialTheme.typography.titleMedium)
        Text(message, Modifier.padding(20.dp), style = MaterialTheme.typography.bodyMedium)
        PrimaryButton(Modifier.fillMaxWidth().padding(horizontal = 20.dp), text = confirmLabel, onClick = onConfirm)
        SecondaryButton(Modifier.fillMaxWidth().padding(20.dp), text = stringResource(Res.string.cancel_verb), onClick = onCancel)
    }
}

/** [ChangeConfirmSheet] called with an explicit composer, as its restart lambda calls it; it reads no flags. */
@OptIn(ExperimentalMaterial3Api::class)
fun changeConfirmSheet(
    incomingType: AuthMethod, currentValue: String, incomingValue: String, countryCode: String?, sheetState: SheetState,
    onDismiss: () -> Unit, onConfirm: () -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int,
) = composer.compose { ChangeConfirmSheet(incomingType, currentValue, incomingValue, countryCode, sheetState, onDismiss, onConfirm, onCancel) }
