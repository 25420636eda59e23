package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.account.ProfileEvent
import app.account.action.DeleteProfile
import app.account.action.ProfileState
import app.account.action.RateApp
import app.account.action.SetAboutVisibility
import app.account.action.SetContactDeveloperVisibility
import app.account.action.SetDeleteAccountAlertVisibility
import app.account.action.SetLanguageSheetVisibility
import app.account.action.SetLicenseVisibility
import app.account.action.SetPolicyVisibility
import app.bottomsheet.ContactSheetContent
import app.html.HtmlElementHandler
import app.html.HtmlText
import app.main.state.HabitEvent
import app.main.state.MainState
import app.resources.Res
import app.resources.about_us
import app.resources.account_delete_warning
import app.resources.auth_error
import app.resources.contact_developers
import app.resources.delete_account
import app.resources.license_agreement
import app.resources.message_error
import app.resources.request_error
import app.resources.terms_privacy
import app.ui.AddAuthMethodSheet
import app.ui.LanguageSheet
import app.ui.TitledBottomSheet
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource

// The body and the delete-account sheet of the settings screen (app.util.ScreenScaffold), over
// AccountViewModel's ProfileState and events.

/**
 * The settings (app/html/HtmlElementHandler.kt, variant 3) over [state], [mainState] (signed in, the
 * test URL), [onEvent], [type] (the way to the login or the profile) and [onMainEvent] (the test-URL
 * switch); its feedback row asks the store for a review. Then the sheets its rows open: the init
 * settings' texts, the language, a login method added, the message to the developer, whose sending
 * shows the screen's loading overlay ([isErrorChecked]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileContent(
    padding: PaddingValues,
    onEvent: (ProfileEvent) -> Unit,
    state: ProfileState,
    mainState: MainState,
    onMainEvent: (HabitEvent) -> Unit,
    type: (Boolean, Boolean) -> Unit,
    scope: CoroutineScope,
    isErrorChecked: MutableState<Boolean>,
) {
    val settings = remember(mainState, state, onEvent, type, onMainEvent) {
        HtmlElementHandler(mainState, state, onEvent, type, onMainEvent, { onEvent(RateApp) }, 3)
    }
    settings(padding, currentComposer, 0)

    val text = when {
        state.isAboutSheetVisible -> Triple(Res.string.about_us, state.aboutText, SetAboutVisibility(false))
        state.isLicenseVisible -> Triple(Res.string.license_agreement, state.licenseText, SetLicenseVisibility(false))
        state.isTermsVisible -> Triple(Res.string.terms_privacy, state.policyText, SetPolicyVisibility(false))
        else -> null
    }
    if (text != null) TitledBottomSheet(rememberModalBottomSheetState(), stringResource(text.first), { onEvent(text.third) }) {
        HtmlText(text.second, Modifier.padding(16.dp))
    }
    if (state.isLanguageSheetOpen) LanguageSheet(state.languagesList) { onEvent(SetLanguageSheetVisibility(false)) }
    AddAuthMethodSheet(state, onEvent)
    if (state.isContactDeveloperSheetOpen) {
        val form = ContactSheetContent(state, { onEvent(it as ProfileEvent) }, LocalFocusManager.current, stringResource(Res.string.auth_error),
            type, stringResource(Res.string.request_error), stringResource(Res.string.message_error),
            remember { mutableStateOf(state.feedbackText) }, remember { mutableStateOf(false) }, remember { mutableStateOf(state.feedbackEmail) },
            isErrorChecked, remember { mutableStateOf(false) }, remember { mutableStateOf("") })
        TitledBottomSheet(rememberModalBottomSheetState(), stringResource(Res.string.contact_developers),
            { onEvent(SetContactDeveloperVisibility(false)) }) { form(this) }
    }
}

/** The delete-account sheet: the warning, and the delete, after which the sheet closes. */
@Composable
fun ProfileSheetContent(state: ProfileState, onEvent: (ProfileEvent) -> Unit, type: (Boolean, Boolean) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(Res.string.account_delete_warning))
        TextButton(onClick = {
            onEvent(DeleteProfile({ onEvent(SetDeleteAccountAlertVisibility(false)) }, { }))
        }) { Text(stringResource(Res.string.delete_account)) }
    }
}
