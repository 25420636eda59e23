/*
 * Turns login-screen actions into updates of one LoginState held in stateFlow. Field edits copy a
 * single property straight away. Network actions run in viewModelScope: they show the loader
 * around the AuthService call, then report the outcome through callbacks carried by the event.
 * RequestCode stores the resend deadline that the SetResendTimer countdown later ticks down. A
 * successful Login saves the token and profile, then clears the phone and email.
 */
package app.habit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.habit.sync.AuthService
import app.habit.sync.ProfileSyncer
import app.login.AuthMethod
import app.login.ChangeLoginType
import app.login.ClearErrors
import app.login.LoadPolicy
import app.login.Login
import app.login.LoginAction
import app.login.LoginState
import app.login.RememberMe
import app.login.RequestCode
import app.login.SetEmail
import app.login.SetFieldError
import app.login.SetLoginCode
import app.login.SetPhone
import app.login.SetResendTimer
import app.login.SetTermsVisible
import app.main.AnalyticsConfig
import app.repository.HabitRepository
import io.appmetrica.analytics.AppMetrica
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import model.user.SaveProfileRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel(
    private val authService: AuthService,
    private val settingsRepository: ProfileSyncer,
    private val sessionRepository: HabitRepository,
    private val appConfig: AnalyticsConfig
) : ViewModel() {

    /**
     * The only writable copy of the screen state; being private, only this class changes it, and
     * uiState just exposes it read-only.
     */
    private val stateFlow = MutableStateFlow(LoginState())
    /**
     * Every branch but the resend countdown reads uiState.value, and all write stateFlow; the
     * initial LoginState() is the value before the first emission.
     */
    val uiState = stateFlow.asStateFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LoginState())

    /**
     * Single entry point for the screen. Branches that only copy a field complete before this
     * returns. The others launch coroutines in viewModelScope, so they finish later and are
     * cancelled when the ViewModel is cleared.
     */
    fun handleEvent(event: LoginAction) {
        when (event) {
            is SetPhone -> {
                stateFlow.update { state ->
                    state.copy(
                        phone = event.phone
                    )
                }
            }

            is SetEmail -> {
                stateFlow.update { state -> state.copy(email = event.email) }
            }

            is ChangeLoginType -> {
                stateFlow.update { state ->
                    state.copy(
                        loginType = event.type
                    )
                }
            }

            is SetFieldError -> {
                stateFlow.update { state -> state.copy(
                    isFieldError = event.error
                ) }
            }

            is SetLoginCode -> {
                stateFlow.update { state -> state.copy(
                    loginCode = event.loginCode
                ) }
            }

            is SetTermsVisible -> {
                stateFlow.update { state ->
                    state.copy(
                        isTermsVisible = event.visible
                    )
                }
            }

            is ClearErrors -> {
                stateFlow.update { state ->
                    state.copy(
                        isLoginCodeError = event.error
                    )
                }
            }

            is SetResendTimer -> {
                // The countdown starts when active is false. When it is true, startTimer is
                // cleared instead, which ends a running loop at its next check.
                if(!event.active) {
                    // Counts the resend deadline down once per second while the timer runs
                    viewModelScope.launch {
                        // Both the deadline and startTimer are re-read on each pass. Starting at
                        // deadline 3, the loop writes 2, 1, then 0 and exits; startTimer is
                        // computed from the value before the decrement, so it is still true when
                        // deadline reaches 0.
                        while (stateFlow.value.deadline > 0 && stateFlow.value.startTimer) {
                            stateFlow.update { state ->
                                state.copy(
                                    startTimer = state.deadline > 0,
                                    deadline = state.deadline - 1L
                                )
                            }
                            // The wait comes after the update, so the first decrement happens at
                            // once and each later one a second apart.
                            delay(1.toDuration(DurationUnit.SECONDS))
                        }
                    }
                } else {
                    stateFlow.update { state ->
                        state.copy(
                            startTimer = false
                        )
                    }
                }
            }

            is LoadPolicy -> {
                viewModelScope.launch {
                    // The texts are fetched into the table first: the login screen is the app's start.
                    settingsRepository.fetchInitSettings()
                    // Only the first emission of the document flow is used; later changes do not
                    // reach termsText.
                    val documents = settingsRepository.getLegalDocument().first()
                    // If no document has the key "personal_data_processing_policy", null is passed
                    // to TextUtils.toText.
                    stateFlow.update { state -> state.copy(
                        termsText = TextUtils.toText(
                            documents.firstOrNull { it.key == "personal_data_processing_policy" }?.value
                        )
                    ) }
                }
            }

            is Login -> {
                viewModelScope.launch {
                    // The country code loses its plus signs before formatting: with countryCode
                    // "+7", "7" and the phone go to formatPhone. An empty phone gives "" without
                    // calling it.
                    val phone = uiState.value.let {
                        it.phone.takeIf { it.isNotEmpty() }?.let { phone ->
                            TextUtils.formatPhone(
                                it.countryCode.filterNot { it == '+' },
                                phone
                            )
                        } ?: ""
                    }

                    val email = uiState.value.let {
                        it.email.takeIf { it.isNotEmpty() }?.let { email ->
                            email
                        } ?: ""
                    }

                    // The code is read from state when the coroutine runs, not when the event was
                    // sent.
                    val code = uiState.value.loginCode
                    // Stays 0 unless login calls onHttpError.
                    var errorCode = 0
                    stateFlow.update { state -> state.copy(showLoader = true) }
                    // Only the field matching the current loginType is sent; the other goes as "",
                    // so an email typed while Phone is selected is ignored.
                    val response = authService.login(
                        phone = if (uiState.value.loginType == AuthMethod.Phone) phone else "",
                        email = if (uiState.value.loginType == AuthMethod.Email) email else "",
                        code = code,
                        onHttpError = { errorCode = it }
                    )
                    // The loader is hidden before the outcome is handled, on success and failure
                    // alike.
                    stateFlow.update { state -> state.copy(showLoader = false) }
                    if (response != null && (response.success == true)) {
                        // The token is written only when the response carries one, on the
                        // repository's dispatcher; profile saving below runs whether or not a
                        // token was present.
                        response.data?.token?.let {
                            withContext(sessionRepository.dispatcher) {
                                sessionRepository.saveToken(it)
                            }
                        }
                        // Missing user fields fall back to "" for name and city, true for
                        // firstDayStart and showWeekends, and false for analyticSystem;
                        // countryReference comes from the screen state, not the response.
                        settingsRepository.saveProfileData(
                            SaveProfileRequest(
                                name = response.data?.user?.name ?: "",
                                gender = response.data?.user?.gender,
                                height = response.data?.user?.height,
                                weight = response.data?.user?.weight,
                                dateOfBirth = response.data?.user?.dateOfBirth,
                                lifeStage = response.data?.user?.lifeStage,
                                city = response.data?.user?.city ?: "",
                                cityReference = null,
                                countryReference = uiState.value.countryCode,
                                firstDayStart = response.data?.user?.firstDayStart ?: true,
                                showWeekends = response.data?.user?.showWeekends ?: true,
                                analyticSystem = response.data?.user?.analyticSystem ?: false,
                            )
                        )

                        // The success callback runs before phone and email are cleared, so it can
                        // still see their values in uiState.
                        event.successAction()
                        stateFlow.update { it.copy(
                            phone = "",
                            email = ""
                        ) }
                    } else {
                        // A response without a success flag is ignored
                        if (response == null || (response.success == false)) {
                            stateFlow.update { state -> state.copy(showLoader = false) }
                            // The code reaches the caller as text, so "0" means no HTTP error was
                            // reported.
                            event.failAction(errorCode.toString())
                        }
                    }
                }
            }

            is RequestCode -> {
                viewModelScope.launch {
                    stateFlow.update { state ->
                        state.copy(
                            showLoader = true,
                            startTimer = true
                        )
                    }

                    // The analytics event fires only when both phone and email are empty and an
                    // analytics instance is configured.
                    if (event.phone.length == 0 && event.email.length == 0) {
                        if (appConfig.instance != null) {
                            AppMetrica.reportEvent("rustore Android Skip autorization clicked")
                        }
                    }

                    // Only the first emitted id is used; a null id is sent as "".
                    val externalId = sessionRepository.getExternalId().first() ?: ""
                    var errorCode = 0
                    // Unlike Login, the phone and email come from the event, not from state;
                    // loginType still chooses which one is sent.
                    val response = authService.register(
                        phone = if (uiState.value.loginType == AuthMethod.Phone) event.phone else "",
                        email = if (uiState.value.loginType == AuthMethod.Email) event.email else "",
                        activationOrCode = externalId,
                        onHttpError = { errorCode = it }
                    )

                    // A null response or missing data gives codeType "call" and deadline 0, so a
                    // later countdown would stop at once; startTimer stays true from the update
                    // above.
                    stateFlow.update {
                        it.copy(
                            showLoader = false,
                            codeType = response?.data?.type?:"call",
                            deadline = response?.data?.deadline?:0,
                            maxDeadline = response?.data?.maxDeadline?:0
                        )
                    }
                    // Only an explicit success == true counts as a sent code.
                    if (response?.success == true) {
                        // The caller gets maxDeadline as text, so 60 becomes "60", and a missing
                        // value becomes "0".
                        event.successAction((response?.data?.maxDeadline ?: 0).toString())
                    } else {
                        // The login type is passed along so the caller can tell which channel
                        // failed.
                        event.errorAction(errorCode.toString(), uiState.value.loginType)
                    }
                }
            }

            is RememberMe -> {
                // Runs without waiting: the flag is saved on the repository's dispatcher, and
                // nothing in state changes or reports back.
                viewModelScope.launch {
                    withContext(sessionRepository.dispatcher) {
                        sessionRepository.saveRememberMe(event.remember)
                    }
                }
            }
        }
    }
}
