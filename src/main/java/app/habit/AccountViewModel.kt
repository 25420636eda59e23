/*
 * Runs the account screen through a single dispatcher. handleEvent turns each Action into an
 * update of one ProfileState held in mutableState and exposed as uiState. Longer work is launched
 * in viewModelScope against ProfileSyncer or against runner classes that are handed this view
 * model. Loading begins when the UI starts collecting uiState. Merging accounts spans several
 * actions in a fixed order: RequestAccountMerge, RequestMergeCode, VerifyMergeCode, then
 * ShowHabitSelection, CompleteAccountMerge or CancelAccountMerge. Each step reads the pending
 * contact and method that the earlier steps left in state. Several branches call handleEvent again
 * to reuse another branch.
 */
package app.habit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deps.Dependencies
import app.account.action.Action
import app.account.action.AddAuthMethodRequested
import app.account.action.AgeError
import app.account.action.AttachImageToMessage
import app.account.action.AttachedImage
import app.account.action.AuthMethodFieldError
import app.account.action.CancelAccountMerge
import app.account.action.ChangeHabitType
import app.account.action.CompleteAccountMerge
import app.account.action.ContactDeveloper
import app.account.action.DeleteProfile
import app.account.action.DismissAccountMergeQuestion
import app.account.action.DismissMergeCodeSheet
import app.account.action.FeedbackEmailChanged
import app.account.action.FeedbackEmailError
import app.account.action.FeedbackTextChanged
import app.account.action.FeedbackTextError
import app.account.action.HideExistingAccount
import app.account.action.IsMergeCodeError
import app.account.action.LoadAccount
import app.account.action.LoadSettings
import app.account.action.Logout
import app.account.action.OpenPlayStore
import app.account.action.ProfileState
import app.account.action.RateApp
import app.account.action.RemoveAttachedImage
import app.account.action.RequestAccountMerge
import app.account.action.RequestMergeCode
import app.account.action.ResendMergeCode
import app.account.action.ResetAccountMerge
import app.account.action.SaveProfile
import app.account.action.SetAddAuthMethodSheetVisibility
import app.account.action.SetAboutVisibility
import app.account.action.SetAge
import app.account.action.SetAgeErrorMessage
import app.account.action.SetContactDeveloperVisibility
import app.account.action.SetContactResultVisibility
import app.account.action.SetDeleteAccountAlertVisibility
import app.account.action.SetEmail
import app.account.action.SetGender
import app.account.action.SetGenderSheetVisibility
import app.account.action.SetHabitReminderChecked
import app.account.action.SetLanguageSheetVisibility
import app.account.action.SetLicenseVisibility
import app.account.action.SetLoading
import app.account.action.SetMergeCode
import app.account.action.SetMergeLoading
import app.account.action.SetName
import app.account.action.SetPendingEmail
import app.account.action.SetPendingPhone
import app.account.action.SetPhone
import app.account.action.SetPolicyVisibility
import app.account.action.SetUpdateNotificationsChecked
import app.account.action.ShareApp
import app.account.action.ShowExistingAccount
import app.account.action.ShowHabitSelection
import app.account.action.UpdateMergeCodeTimer
import app.account.action.VerifyMergeCode
import app.bottomsheet.HabitType
import app.habit.sync.HabitSyncRepository
import app.habit.sync.ProfileSyncer
import app.habit3.Habit
import io.appmetrica.analytics.AppMetrica
import app.login.AuthMethod
import app.main.AnalyticsConfig
import app.store2.FileInfoHelper
import app.store2.InAppReviewManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * repository, preferences and fileSizeProvider are internal, so code in the module, such as the
 * runners given this view model, can reach them. reviewManager and tracker are used only by the
 * rate and share branches.
 */
class AccountViewModel(
    internal val repository: ProfileSyncer,
    internal val preferences: Dependencies,
    private val reviewManager: InAppReviewManager,
    internal val fileSizeProvider: FileInfoHelper,
    private val tracker: AnalyticsConfig,
) : ViewModel() {

    /**
     * This is the only writable copy of the screen state; every branch changes it through update,
     * which swaps in a modified copy.
     */
    internal val mutableState = MutableStateFlow(ProfileState())
    /**
     * onStart fires each time collection starts upstream. WhileSubscribed(5_000) stops upstream
     * five seconds after the last collector leaves, so a later return to the screen loads the
     * account and settings again. Until then readers see a default ProfileState.
     */
    val uiState: StateFlow<ProfileState> =
        mutableState
            .onStart { handleEvent(LoadAccount); handleEvent(LoadSettings) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ProfileState())

    /**
     * Objects such as LoadAccount match by equality and classes match by is. Any action without a
     * branch falls to else and is ignored.
     */
    fun handleEvent(action: Action) {
        when (action) {
            LoadAccount -> viewModelScope.launch { ProfileLoader(this@AccountViewModel).run() }

            LoadSettings -> viewModelScope.launch { PolicyLoader2(this@AccountViewModel).run() }

            is SaveProfile -> {
                // The profile fields are captured before the launch, so edits made while the
                // upload runs do not change this save.
                val userId: String = uiState.value.userId
                val name: String = uiState.value.name
                val phone: String = uiState.value.phone
                val email: String = uiState.value.email
                val gender: String = uiState.value.gender
                // The age is typed as text; anything that is not a whole number, such as "" or
                // "12a", is sent as null.
                val age: Int? = uiState.value.age.toIntOrNull()
                val countryCode: String = uiState.value.countryCode
                val habitReminder: Boolean = mutableState.value.isHabitReminderChecked
                val updateNotifications: Boolean = mutableState.value.isUpdateNotificationsChecked
                val avatarUri: String = action.imageUri.toString()

                // Only the plus sign is removed; other characters in the code stay.
                val countryCodeDigits =
                    countryCode
                        .filterNot { it == '+' }

                // For example, a code of "+7" and a phone of "9001234567" give "79001234567". The
                // phone field itself is passed separately, without the code.
                val completePhone = countryCodeDigits + phone

                // The state keeps the image sent, which the upload encodes and later saves send again.
                mutableState.update { it.copy(selectedImageUri = action.imageUri) }
                viewModelScope.launch {
                    ImageUploadCoroutine(
                        this@AccountViewModel,
                        userId,
                        name,
                        email,
                        age,
                        gender,
                        phone,
                        avatarUri,
                        countryCode,
                        habitReminder,
                        updateNotifications,
                        completePhone,
                        action,
                    )()
                }
            }

            is AddAuthMethodRequested -> {
                // The new login method is the phone or email entered in the profile.
                val value = when (action.type) {
                    // The when covers every AuthMethod, so a new method would have to be handled
                    // here before this compiles.
                    AuthMethod.Phone -> uiState.value.phone
                    AuthMethod.Email -> uiState.value.email
                }
                viewModelScope.launch {
                    repository.addAuthMethod(
                        action.type,
                        contactOf(action.type, value),
                        {
                            // On success the add sheet closes and the linked confirmation appears
                            // in one state change.
                            mutableState.update {
                                it.copy(isAddAuthMethodSheetVisible = false, isAuthMethodSuccessfullyLinkedVisible = true)
                            }
                        },
                        { code ->
                            // 409: the contact belongs to another account, which can be merged into this one.
                            if (code == 409) handleEvent(RequestAccountMerge(action.type, value))
                            else handleEvent(AuthMethodFieldError(true))
                        },
                    )
                }
            }

            is SetAddAuthMethodSheetVisibility -> mutableState.update {
                // A null type closes the sheet; any type opens it for that method. Both clear the
                // field error left by a previous attempt.
                it.copy(isAddAuthMethodSheetVisible = action.type != null, addAuthMethodType = action.type, isAuthMethodFieldError = false)
            }

            is SetName -> {
                // SetName, SetGender and SetAge mark the personal data as changed. SetPhone and
                // SetEmail below do not.
                mutableState.update { it.copy(name = action.name, isPersonalDataChanged = true) }
            }

            is SetGender -> {
                mutableState.update { it.copy(gender = action.gender, isPersonalDataChanged = true) }
            }

            is SetAge -> {
                mutableState.update { it.copy(age = action.age, isPersonalDataChanged = true) }
            }

            is AgeError -> mutableState.update { it.copy(isAgeError = action.isError) }

            is SetAgeErrorMessage -> mutableState.update { it.copy(ageErrorMessage = action.message) }

            is SetLoading -> mutableState.update { it.copy(isSaving = action.isLoading) }

            is AuthMethodFieldError -> mutableState.update {
                it.copy(isAuthMethodFieldError = action.isError)
            }

            is ShowExistingAccount -> mutableState.update {
                it.copy(isExistingAccountVisible = true, existingAccount = action.account)
            }

            is HideExistingAccount -> mutableState.update {
                it.copy(isExistingAccountVisible = false, existingAccount = null)
            }

            is SetMergeLoading -> mutableState.update { it.copy(isMergeLoading = action.isLoading) }

            is SetPhone -> mutableState.update { it.copy(phone = action.phone) }

            is SetEmail -> mutableState.update { it.copy(email = action.email) }

            is SetPendingPhone -> mutableState.update { it.copy(pendingPhone = action.phone) }

            is SetPendingEmail -> mutableState.update { it.copy(pendingEmail = action.email) }

            is RequestAccountMerge -> {
                // The contested contact goes into the pending field of its own kind and the other
                // pending field is cleared. Later steps can then pick the value by
                // accountMergeIncomingType alone.
                mutableState.update {
                    when (action.method) {
                        AuthMethod.Phone -> it.copy(
                            pendingPhone = action.value,
                            pendingEmail = "",
                            accountMergeIncomingType = AuthMethod.Phone,
                        )

                        AuthMethod.Email -> it.copy(
                            pendingPhone = "",
                            pendingEmail = action.value,
                            accountMergeIncomingType = AuthMethod.Email,
                        )
                    }
                }
                repository.logger.d { "RequestAccountMerge triggered \u2192 hasExistingAccount=true" }
                // These flags are cleared before the merge question is shown, as two separate
                // updates in this order.
                mutableState.update { it.copy(isEmailAlreadyExist = false, isPhoneAlreadyExist = false) }
                mutableState.update { it.copy(isAccountMergeQuestionVisible = true) }
                repository.logger.d { "Set isAccountMergeQuestionVisible=true" }
            }

            is DismissAccountMergeQuestion -> mutableState.update {
                it.copy(isAccountMergeQuestionVisible = false)
            }

            is RequestMergeCode -> {
                // Each request starts from a blank code with no error, a 60 second deadline and
                // the code entry sheet open. This happens before the network call, so the sheet
                // shows at once.
                mutableState.update {
                    it.copy(
                        mergeCode = "",
                        isMergeCodeError = false,
                        mergeCodeDeadline = 60L,
                        startMergeCodeTimer = true,
                        isEnterMergeCodeVisible = true,
                    )
                }
                // This is read after the update above. The method and contact come from what
                // RequestAccountMerge stored.
                val method = uiState.value.accountMergeIncomingType
                val value = if (method == AuthMethod.Phone) uiState.value.pendingPhone else uiState.value.pendingEmail
                viewModelScope.launch {
                    repository.requestMergeCode(method, contactOf(method, value), { action.successAction.invoke(Unit) }, {
                        // On failure the sheet closes and the timer stops, then the branch is
                        // reused to flag the field. On success, only the caller's successAction
                        // runs.
                        mutableState.update { state -> state.copy(isEnterMergeCodeVisible = false, startMergeCodeTimer = false) }
                        handleEvent(AuthMethodFieldError(true))
                    })
                }
            }

            is DismissMergeCodeSheet -> mutableState.update { it.copy(isEnterMergeCodeVisible = false) }

            is SetMergeCode -> mutableState.update { it.copy(mergeCode = action.code) }

            is IsMergeCodeError -> mutableState.update { it.copy(isMergeCodeError = true) }

            is UpdateMergeCodeTimer -> {
                // A start launches a new CountdownLoop on each call. A stop only clears the flag,
                // which the loop can read through this view model.
                if (!action.stop) {
                    viewModelScope.launch { CountdownLoop(this@AccountViewModel).run() }
                } else {
                    mutableState.update { it.copy(startMergeCodeTimer = false) }
                }
            }

            is ResendMergeCode -> {
                // Only the timer state is reset here. onResend receives the same 60 second
                // deadline.
                mutableState.update { it.copy(mergeCodeDeadline = 60L, startMergeCodeTimer = true) }
                action.onResend(60L)
            }

            is VerifyMergeCode -> viewModelScope.launch {
                // The same pending contact and method chosen at RequestAccountMerge identify the
                // account the code belongs to.
                val method = uiState.value.accountMergeIncomingType
                val value = if (method == AuthMethod.Phone) uiState.value.pendingPhone else uiState.value.pendingEmail
                // The backend checks the code it sent to the other account's contact.
                if (repository.checkMergeCode(method, contactOf(method, value), uiState.value.mergeCode)) {
                    // update is inline, so the suspend loadHabits runs inside its lambda. If the
                    // state changes at the same moment, the lambda can run again and reload the
                    // habits.
                    mutableState.update {
                        it.copy(
                            isAccountMergeQuestionVisible = false,
                            isExistingAccountVisible = false,
                            isEnterMergeCodeVisible = false,
                            // Habits kept on this device are offered for transfer.
                            hasDataToMerge = loadHabits().isNotEmpty(),
                        )
                    }
                    // With local habits the user picks what to keep. With none, the merge
                    // completes straight away with keepHabits false.
                    if (mutableState.value.hasDataToMerge) {
                        handleEvent(ShowHabitSelection())
                    } else {
                        handleEvent(CompleteAccountMerge(false))
                    }
                } else {
                    handleEvent(IsMergeCodeError())
                }
            }

            is ShowHabitSelection -> viewModelScope.launch {
                // The habits are loaded again here, not taken from the merge check, so the lists
                // reflect the database at this moment.
                val (activeHabits, archivedHabits) = splitHabitsByStatus(loadHabits())
                // The archive tab opens only when there are no active habits. For example, 0
                // active and 3 archived opens ARCHIVE, and so do two empty lists.
                val selectedType = if (activeHabits.isEmpty()) HabitType.ARCHIVE else HabitType.ACTIVE
                mutableState.update {
                    it.copy(
                        isHabitsTransferChoiceVisible = true,
                        habitTypeTab = selectedType,
                        activeHabits = activeHabits,
                        archiveHabits = archivedHabits,
                    )
                }
            }

            is ChangeHabitType -> mutableState.update { it.copy(habitTypeTab = action.habitType) }

            is CancelAccountMerge -> {
                // Cancelling starts no backend call. The pending contact still becomes the
                // profile's phone or email when it is not empty.
                val method = uiState.value.accountMergeIncomingType
                val pendingValue = when (method) {
                    AuthMethod.Phone -> uiState.value.pendingPhone
                    AuthMethod.Email -> uiState.value.pendingEmail
                }
                mutableState.update {
                    it.copy(
                        phone = if (method == AuthMethod.Phone && pendingValue.isNotEmpty()) pendingValue else it.phone,
                        pendingPhone = "",
                        email = if (method == AuthMethod.Email && pendingValue.isNotEmpty()) pendingValue else it.email,
                        pendingEmail = "",
                        isHabitsTransferChoiceVisible = false,
                        isMergeCancelled = true,
                    )
                }
            }

            is CompleteAccountMerge -> {
                // The method, contact and code are captured before the launch. ResetAccountMerge
                // later clears the pending fields, and the background call must not see that.
                val method = uiState.value.accountMergeIncomingType
                val pendingValue = when (method) {
                    AuthMethod.Phone -> uiState.value.pendingPhone
                    AuthMethod.Email -> uiState.value.pendingEmail
                }
                val mergeCode = uiState.value.mergeCode
                // The state below is changed without waiting for mergeAccounts, so completion
                // shows even while the request is still running.
                viewModelScope.launch { repository.mergeAccounts(method, contactOf(method, pendingValue), mergeCode, action.keepHabits) }
                // Move the pending contact into the profile
                if (pendingValue.isNotEmpty()) {
                    when (method) {
                        // Reusing SetPhone and SetEmail writes the contact without marking the
                        // personal data as changed.
                        AuthMethod.Phone -> handleEvent(SetPhone(pendingValue))
                        AuthMethod.Email -> handleEvent(SetEmail(pendingValue))
                    }
                }
                mutableState.update {
                    it.copy(
                        isAccountMergeQuestionVisible = false,
                        isExistingAccountVisible = false,
                        isHabitsTransferChoiceVisible = false,
                        isMergeCancelled = false,
                        keepHabits = action.keepHabits,
                        isAccountMergeCompleted = true,
                    )
                }
            }

            is ResetAccountMerge -> mutableState.update {
                // Clears what a finished merge left behind, so the next merge starts without stale
                // pending contacts or a completed flag.
                it.copy(pendingPhone = "", pendingEmail = "", isAccountMergeCompleted = false)
            }

            is SetPolicyVisibility -> mutableState.update { it.copy(isTermsVisible = action.isVisible) }

            is SetDeleteAccountAlertVisibility -> mutableState.update {
                it.copy(isDeleteAccountAlertVisible = action.isVisible)
            }

            is SetContactResultVisibility -> mutableState.update {
                it.copy(isContactResultSheetOpen = action.isVisible)
            }

            is SetContactDeveloperVisibility -> mutableState.update {
                it.copy(isContactDeveloperSheetOpen = action.isVisible)
            }

            is SetHabitReminderChecked -> {
                // The new flag is written first, because SaveProfile reads isHabitReminderChecked
                // from mutableState.
                mutableState.update { it.copy(isHabitReminderChecked = action.isChecked) }
                viewModelScope.launch { HabitReminderPrinter(this@AccountViewModel, action).run() }
                // A toggle saves the whole profile, reusing the last selected image so the avatar
                // is sent again unchanged.
                handleEvent(SaveProfile(uiState.value.selectedImageUri))
            }

            is SetUpdateNotificationsChecked -> {
                mutableState.update { it.copy(isUpdateNotificationsChecked = action.isChecked) }
                if (action.isChecked) {
                    repository.logger.i { "Update notifications enabled." }
                } else {
                    repository.logger.i { "Update notifications disabled." }
                }
                // As with the reminder toggle, the new value is already in state when SaveProfile
                // reads it.
                handleEvent(SaveProfile(uiState.value.selectedImageUri))
            }

            is DeleteProfile -> {
                viewModelScope.launch { ProfileRequestRunner(this@AccountViewModel, action).run() }
            }

            is Logout -> {
                // Logout here only starts a full sync.
                viewModelScope.launch { repository.syncAll() }
            }

            RateApp -> {
                // The event is reported only when the analytics instance exists. The review flow
                // is requested either way.
                if (tracker.instance != null) AppMetrica.reportEvent("rustore Android Rate app clicked")
                reviewManager.requestReviewFlow2()
            }

            OpenPlayStore -> reviewManager.openStorePage()

            is SetGenderSheetVisibility -> mutableState.update { it.copy(isGenderSheetOpen = action.isVisible) }
            is SetLanguageSheetVisibility -> mutableState.update { it.copy(isLanguageSheetOpen = action.isVisible) }
            is FeedbackTextChanged -> mutableState.update { it.copy(feedbackText = action.feedbackText) }
            is FeedbackEmailChanged -> mutableState.update { it.copy(feedbackEmail = action.feedbackEmail) }
            is FeedbackTextError -> mutableState.update { it.copy(isFeedbackTextError = action.isError) }
            is FeedbackEmailError -> mutableState.update { it.copy(isFeedbackEmailError = action.isError) }

            is AttachImageToMessage -> {
                val uri = action.uri
                // The size can be null; ContactDeveloper then counts it as zero.
                val size = fileSizeProvider.getFileSize(uri)
                // A random id makes each attachment distinct. The same file attached twice gives
                // two entries that can be removed one at a time.
                val image = AttachedImage(java.util.UUID.randomUUID().toString(), uri, action.filename, size)
                mutableState.update { it.copy(attachedImages = it.attachedImages + image) }
            }

            is RemoveAttachedImage -> mutableState.update {
                // Removal goes by id, so only the one chosen entry is dropped.
                it.copy(attachedImages = it.attachedImages.filter { image -> image.id != action.id })
            }

            is ContactDeveloper -> {
                repository.logger.d { "ProfileEvent.ContactDeveloper | Event starts" }
                val totalSize = uiState.value.attachedImages.sumOf { it.size ?: 0L }
                // Integer division by 1,048,576 bytes: 3,500,000 bytes is logged as 3 MB.
                val totalSizeMb = totalSize / 1048576
                repository.logger.d { "Total files size: $totalSizeMb MB" }
                // Attachments may not exceed 50 MB in total
                if (totalSize > 52428800L) {
                    // The error code 1 goes to the caller, and the return ends handleEvent before
                    // any message is built. Exactly 52,428,800 bytes, which is 50 × 1,048,576,
                    // still passes.
                    action.errorAction.invoke(1)
                    return
                }
                val feedbackText = uiState.value.feedbackText
                val feedbackEmail = uiState.value.feedbackEmail
                // The text, email and image addresses are captured from state before the launch,
                // and the addresses are copied into a new ArrayList.
                val imageUris = uiState.value.attachedImages.map { it.uri }
                viewModelScope.launch {
                    ContactDeveloperCoroutine(ArrayList(imageUris), feedbackText, feedbackEmail, this@AccountViewModel, action)()
                }
            }

            is SetLicenseVisibility -> mutableState.update { it.copy(isLicenseVisible = action.isVisible) }
            is SetAboutVisibility -> mutableState.update { it.copy(isAboutSheetVisible = action.isVisible) }

            // Sharing only reports an analytics event, and only when the analytics instance
            // exists.
            ShareApp -> if (tracker.instance != null) AppMetrica.reportEvent("rustore Android Share app clicked")

            else -> Unit
        }
    }

    /** A contact as the backend knows it: a phone with its country code, as the login sends it. */
    private fun contactOf(method: AuthMethod, value: String): String =
        if (method == AuthMethod.Phone) TextUtils.formatPhone(uiState.value.countryCode.filterNot { it == '+' }, value) else value

    /** The habits kept on this device, offered for transfer when accounts merge. */
    private suspend fun loadHabits(): List<Habit> = (preferences as HabitSyncRepository).habitDao.getHabits()

    /** Active habits first, then archived ones: an archived habit has an end date set (ArchiveCoroutine). */
    private fun splitHabitsByStatus(habits: List<Habit>): Pair<List<Habit>, List<Habit>> =
        habits.partition { it.finishDate.date.isEmpty() }
}
