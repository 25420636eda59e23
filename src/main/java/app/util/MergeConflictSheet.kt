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
import app.account.action.ProfileState
import app.login.AuthMethod
import app.resources.Res
import app.resources.understand
import app.strings.MainStrings
import app.strings.ProfileStrings
import app.ui.PrimaryButton
import app.ui.compose
import app.ui.components.AppBottomSheet
import org.jetbrains.compose.resources.stringResource

// The sheet that tells which contact the merge joins: UiHelpers.mergeConflictSheet (app/util/UiHelpers.kt,
// which stays out for the private library members it copies elsewhere), moved here on the real API. Its
// restart lambda is app.bottomsheet.SheetLambda kind 0.

/**
 * The incoming contact beside the current one: a phone is shown with the country code. With [conflict]
 * the merge's question title and its disclaimer, else the "already linked" title; the button closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MergeConflictSheet(
    incomingType: AuthMethod,
    currentValue: String,
    incomingValue: String,
    conflict: Boolean,
    sheetState: SheetState,
    state: ProfileState,
    onDismiss: () -> Unit,
) {
    val countryCode = state.countryCode
    // An incoming phone gets the country code, a blank one shows nothing; the current value is the
    // other contact, a phone when the incoming one is an e-mail.
    val shownIncoming = when (incomingType) {
        AuthMethod.Phone -> if (incomingValue.isBlank()) "" else "$countryCode$incomingValue"
        AuthMethod.Email -> incomingValue
    }
    val shownCurrent = when (incomingType) {
        AuthMethod.Phone -> currentValue
        AuthMethod.Email -> if (currentValue.isBlank()) "" else "$countryCode$currentValue"
    }
    val label = stringResource(if (incomingType == AuthMethod.Phone) ProfileStrings.phoneLabel.value else MainStrings.emailLabel.value)
    val joiner = stringResource(ProfileStrings.joiner.value)
    val highlight = SpanStyle(MaterialTheme.colorScheme.tertiary)
    val title: String
    val text = if (conflict) {
        title = stringResource(MainStrings.conflictTitle.value)
        val suffix = stringResource(MainStrings.conflictSuffix.value)
        buildAnnotatedString {
            append(label)
            // A blank incoming value drops the whole segment, with its leading space.
            if (shownIncoming.isNotBlank()) {
                append(" ")
                withStyle(highlight) { append(shownIncoming) }
            }
            append(" $joiner ")
            withStyle(highlight) { append(shownCurrent) }
            append(". $suffix")
        }
    } else {
        title = label + " " + stringResource(ProfileStrings.sameValueSuffix.value)
        buildAnnotatedString {
            append("$label ")
            withStyle(highlight) { append(shownIncoming) }
            append(" $joiner ")
            withStyle(highlight) { append(shownCurrent) }
            append(".")
        }
    }
    AppBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        Text(title, Modifier.padding(horizontal = 20.dp), style = MaterialTheme.typography.titleMedium)
        Text(text, Modifier.padding(20.dp), style = MaterialTheme.typography.bodyMedium)
        PrimaryButton(Modifier.fillMaxWidth().padding(horizontal = 20.dp), text = stringResource(Res.string.understand), onClick = onDismiss)
    }
}

/** [MergeConflictSheet] called with an explicit composer, as its restart lambda calls it; it reads no flags. */
@OptIn(ExperimentalMaterial3Api::class)
fun mergeConflictSheet(
    incomingType: AuthMethod, currentValue: String, incomingValue: String, conflict: Boolean, sheetState: SheetState,
    state: ProfileState, onDismiss: () -> Unit, composer: Composer, changed: Int,
) = composer.compose { MergeConflictSheet(incomingType, currentValue, incomingValue, conflict, sheetState, state, onDismiss) }
