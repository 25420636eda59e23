package app.ui

import account.validateAge
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.account.action.Action
import app.account.action.AddAuthMethodRequested
import app.account.action.AuthMethodFieldError
import app.account.action.SetAddAuthMethodSheetVisibility
import app.account.action.SetDeleteAccountAlertVisibility
import app.account.action.SetEmail
import app.account.action.SetPhone
import app.util.ActionSheet
import app.util.EditContactSheet
import app.util.InfoBanner
import app.resources.delete_account
import app.resources.email
import app.resources.email_as_backup_login_method
import app.resources.phone_as_backup_login_method
import app.resources.phone_number
import app.account.action.AgeError
import app.account.action.CancelAccountMerge
import app.account.action.CompleteAccountMerge
import app.account.action.DismissAccountMergeQuestion
import app.account.action.Logout
import app.account.action.OpenPlayStore
import app.account.action.ProfileState
import app.account.action.RateApp
import app.account.action.RequestMergeCode
import app.account.action.SaveProfile
import app.account.action.SetAge
import app.account.action.SetAgeErrorMessage
import app.account.action.SetGender
import app.account.action.SetLanguageSheetVisibility
import app.account.action.SetName
import app.account.action.SetPolicyVisibility
import app.account.action.SetContactDeveloperVisibility
import app.account.action.ShareApp
import app.bottomsheet.AuthButtons
import app.bottomsheet.ContactSheetContent
import app.flows.EventForwarder
import app.html.HtmlText
import app.login.AuthMethod
import app.util.ChangeConfirmSheet
import app.util.transferSheet
import app.resources.Res
import app.resources.about_us
import app.resources.age_validate_error
import app.resources.auth_error
import app.resources.contact_developers
import app.resources.data_saved
import app.resources.female
import app.resources.go_to_update
import app.resources.language
import app.resources.license_agreement
import app.resources.logout
import app.resources.male
import app.resources.message_error
import app.resources.message_success
import app.resources.navigate_back
import app.resources.negative_age
import app.resources.profile
import app.resources.profile_age
import app.resources.profile_image
import app.resources.profile_image_placeholder
import app.resources.profile_name
import app.resources.profile_sex
import app.resources.request_error
import app.resources.save
import app.resources.saving_data_error
import app.resources.settings
import app.resources.terms_privacy
import app.resources.upload_image
import app.resources.vampire_age
import app.screens.setAppLanguage
import app.html.HtmlElementHandler
import app.ui.components.AppBottomSheet
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The profile (route "profile_screen", RouteContentLambda case 1): the user's avatar, name, age
 * and gender with their save, the message to the developer (the contact sheet's form), the rows to the settings and the
 * texts of the init settings, the store's rows and buttons, the language, and the log-out. [onEvent] is AccountViewModel's; [onNavigate] goes
 * to a route of the root graph.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(state: ProfileState, onEvent: (Action) -> Unit, onNavigate: (String) -> Unit) {
    // The outcome of the last save or message, shown under its button.
    val saveResult = remember { mutableStateOf<String?>(null) }
    val savedText = stringResource(Res.string.data_saved)
    val saveErrorText = stringResource(Res.string.saving_data_error)
    // The contact form's state: sending, the notice of a failed send with its text, the drafts.
    val focusManager = LocalFocusManager.current
    val sending = remember { mutableStateOf(false) }
    val showNotice = remember { mutableStateOf(false) }
    val noticeText = remember { mutableStateOf("") }
    val messageDraft = remember { mutableStateOf(state.feedbackText) }
    val emailDraft = remember { mutableStateOf(state.feedbackEmail) }
    val emailFocused = remember { mutableStateOf(false) }
    val authErrorText = stringResource(Res.string.auth_error)
    val requestErrorText = stringResource(Res.string.request_error)
    val messageErrorText = stringResource(Res.string.message_error)
    val ageMessages = mapOf(
        "age_validate_error" to stringResource(Res.string.age_validate_error),
        "negative_age" to stringResource(Res.string.negative_age),
        "vampire_age" to stringResource(Res.string.vampire_age),
    )
    // A picked image is saved with the profile at once, which uploads it as the avatar.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onEvent(SaveProfile(uri.toString()))
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Text(stringResource(Res.string.profile), Modifier.padding(top = 28.dp), color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.headlineMedium)
        val avatarModifier = Modifier.padding(top = 16.dp).size(96.dp).clip(CircleShape).align(Alignment.CenterHorizontally)
        val avatarDescription = stringResource(Res.string.profile_image)
        if (state.selectedImageUri.isNullOrEmpty()) {
            Image(painterResource(Res.drawable.profile_image_placeholder), avatarDescription, avatarModifier)
        } else {
            IconImage(state.selectedImageUri, avatarDescription, avatarModifier)
        }
        TextLinkButton(Modifier.align(Alignment.CenterHorizontally), stringResource(Res.string.upload_image)) { picker.launch("image/*") }
        OutlinedTextField(state.name, { onEvent(SetName(it)) }, Modifier.fillMaxWidth().padding(top = 16.dp),
            label = { Text(stringResource(Res.string.profile_name)) }, singleLine = true)
        // Each change of the age is checked: the error flag is sent every time, so a valid age
        // clears an earlier error; the message only with an error.
        OutlinedTextField(state.age, { age ->
            onEvent(SetAge(age))
            val (refused, message) = validateAge(age, ageMessages)
            onEvent(AgeError(refused))
            if (refused) onEvent(SetAgeErrorMessage(message))
        }, Modifier.fillMaxWidth().padding(top = 16.dp), label = { Text(stringResource(Res.string.profile_age)) },
            isError = state.isAgeError, singleLine = true,
            supportingText = if (state.isAgeError) ({ Text(state.ageErrorMessage) }) else null)
        Text(stringResource(Res.string.profile_sex), Modifier.padding(top = 16.dp), color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            listOf("male" to Res.string.male, "female" to Res.string.female).forEach { (gender, label) ->
                RadioButton(state.gender.equals(gender, ignoreCase = true), { onEvent(SetGender(gender)) })
                Text(stringResource(label), Modifier.clickable { onEvent(SetGender(gender)) }.padding(end = 16.dp),
                    color = MaterialTheme.colorScheme.onPrimary)
            }
        }
        // A refused age is not saved.
        PrimaryButton(Modifier.fillMaxWidth().padding(top = 16.dp), text = stringResource(Res.string.save),
            enabled = state.isPersonalDataChanged && !state.isAgeError, loading = state.isSaving) {
            saveResult.value = null
            onEvent(SaveProfile(state.selectedImageUri, { saveResult.value = savedText }, { saveResult.value = saveErrorText }))
        }
        saveResult.value?.let { Text(it, Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.onPrimary) }

        ProfileRow(stringResource(Res.string.settings)) { onNavigate("settings_screen") }
        ProfileRow(stringResource(Res.string.about_us)) { onNavigate("about_screen") }
        ProfileRow(stringResource(Res.string.license_agreement)) { onNavigate("license_agreement") }
        ProfileRow(stringResource(Res.string.terms_privacy)) { onEvent(SetPolicyVisibility(!state.isTermsVisible)) }
        if (state.isTermsVisible) HtmlText(state.policyText, Modifier.padding(vertical = 8.dp))

        // Deleting the profile asks first (ActionSheet); its button sends DeleteProfile.
        ProfileRow(stringResource(Res.string.delete_account)) { onEvent(SetDeleteAccountAlertVisibility(true)) }
        if (state.isDeleteAccountAlertVisible) ActionSheet(rememberModalBottomSheetState()) { onEvent(it as Action) }

        // The message to the developer, in the contact sheet's form (ContactSheetContent): its send
        // (SendClickAction) needs a message, and a cleared message shows its error.
        ProfileRow(stringResource(Res.string.contact_developers)) { onEvent(SetContactDeveloperVisibility(!state.isContactDeveloperSheetOpen)) }
        if (state.isContactDeveloperSheetOpen) {
            ContactSheetContent(state, { onEvent(it as Action) }, focusManager, authErrorText, { _, _ -> onNavigate("home") },
                requestErrorText, messageErrorText, messageDraft, emailFocused, emailDraft, sending, showNotice, noticeText)(this)
        }
        if (state.isContactResultSheetOpen) Text(stringResource(Res.string.message_success), Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.onPrimary)
        // The account merge's question (ChangeConfirmSheet), when the added contact belongs to another account: the
        // confirm asks for the merge code (its sending starts the code's timer); the cancel keeps the account and closes it.
        if (state.isAccountMergeQuestionVisible) {
            val phone = state.accountMergeIncomingType == AuthMethod.Phone
            val cancel = { onEvent(CancelAccountMerge); onEvent(DismissAccountMergeQuestion) }
            ChangeConfirmSheet(state.accountMergeIncomingType, if (phone) state.email else state.phone,
                if (phone) state.pendingPhone else state.pendingEmail, state.countryCode, rememberModalBottomSheetState(),
                cancel, { onEvent(RequestMergeCode(EventForwarder(9) { onEvent(it as Action) })) }, cancel)
        }
        // The merge code (app.util.CodeSheet), over the question: the code checked goes on with the merge; closing
        // the sheet stops its countdown.
        if (state.isEnterMergeCodeVisible) app.util.CodeSheet(rememberModalBottomSheetState(), state, onEvent,
            { onEvent(app.account.action.DismissMergeCodeSheet); onEvent(app.account.action.UpdateMergeCodeTimer(true)) },
            { onEvent(app.account.action.VerifyMergeCode) })
        // The account merge's habit transfer (transferSheet): "transfer" keeps this account's habits in the merge.
        if (state.isHabitsTransferChoiceVisible) transferSheet(state, rememberModalBottomSheetState(), { onEvent(it as Action) },
            { onEvent(CancelAccountMerge) }, { onEvent(CompleteAccountMerge(true)) }, { onEvent(CompleteAccountMerge(false)) })

        // A login method added (EditContactSheet): the contact typed is the profile's, AddAuthMethodRequested links
        // it, and a linked one shows its notice (InfoBanner).
        AuthMethod.entries.forEach { type ->
            val (label, value) = if (type == AuthMethod.Phone) Res.string.phone_number to state.phone else Res.string.email to state.email
            ProfileRow("${stringResource(label)}: $value") { onEvent(SetAddAuthMethodSheetVisibility(type)) }
        }
        val addType = state.addAuthMethodType
        AddAuthMethodSheet(state, onEvent)
        if (state.isAuthMethodSuccessfullyLinkedVisible) InfoBanner(Modifier.fillMaxWidth(), stringResource(
            if (addType == AuthMethod.Email) Res.string.email_as_backup_login_method else Res.string.phone_as_backup_login_method))

        // The store (AccountViewModel): the app's page, and the first commit's store buttons (AuthButtons): the
        // review flow, and the share, which reports ShareApp, then offers the store link (ContextAction kind 26).
        ProfileRow(stringResource(Res.string.go_to_update)) { onEvent(OpenPlayStore) }
        AuthButtons.SubmitButton { onEvent(RateApp) }
        AuthButtons.BackButton { onEvent(ShareApp) }
        // The language sheet (the option sheet, app/html/HtmlElementHandler.kt variant 2): a radio row a
        // language code, the current one marked; a choice hides the sheet, becomes the app's language and closes it.
        ProfileRow(stringResource(Res.string.language)) { onEvent(SetLanguageSheetVisibility(true)) }
        if (state.isLanguageSheetOpen) LanguageSheet(state.languagesList) { onEvent(SetLanguageSheetVisibility(false)) }

        // Logging out wipes this device's data (AccountViewModel's Logout), then the login shows.
        TextLinkButton(Modifier.align(Alignment.CenterHorizontally).padding(vertical = 28.dp), stringResource(Res.string.logout)) {
            onEvent(Logout)
            onNavigate("home")
        }
    }
}

/** A row of the profile that opens [title]'s screen or text. */
@Composable
private fun ProfileRow(title: String, onClick: () -> Unit) {
    Text(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
        color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelMedium)
}

/** A text of the init settings (about, licence) on its own screen, under its [title]. */
@Composable
fun LegalTextScreen(title: String, html: String, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Text(title, Modifier.padding(top = 28.dp), color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.headlineMedium)
        HtmlText(html, Modifier.padding(top = 16.dp))
        TextLinkButton(Modifier.align(Alignment.CenterHorizontally).padding(vertical = 16.dp), stringResource(Res.string.navigate_back), onBack)
    }
}

/** The language sheet of the profile and the settings: the option sheet (HtmlElementHandler variant 2) over [codes]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSheet(codes: List<String>, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    AppBottomSheet(sheetState = sheetState, onDismissRequest = onDismiss) {
        HtmlElementHandler(codes, LocalConfiguration.current.locales[0].language, scope,
            { code: Any? -> setAppLanguage(context, code as String) }, sheetState, onDismiss, 2)(this, currentComposer, 0)
    }
}

/** The sheet that adds a login method to the account (EditContactSheet), while the profile or the settings open it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddAuthMethodSheet(state: ProfileState, onEvent: (Action) -> Unit) {
    val addType = state.addAuthMethodType
    if (state.isAddAuthMethodSheetVisible && addType != null) EditContactSheet(rememberModalBottomSheetState(), addType,
        if (addType == AuthMethod.Phone) state.phone else state.email, { onEvent(it as Action) },
        { onEvent(if (addType == AuthMethod.Phone) SetPhone(it) else SetEmail(it)); onEvent(AuthMethodFieldError(false)) },
        { onEvent(AddAuthMethodRequested(addType)) }, { onEvent(SetAddAuthMethodSheetVisibility(null)) }, !state.isAuthMethodFieldError, state.countryCode)
}
