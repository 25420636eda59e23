package app.main.state

import kotlinx.datetime.LocalDate
import app.network.ApiConfig
import app.snackbar.ErrorSnackBarType

data class MainState(
    val isLoggedIn: Boolean = true,
    val isLoginSkipped: Boolean = false,
    val todayHabitsGenerated: Boolean = false,
    val isSyncing: Boolean = false,
    val isHabitsDownloaded: Boolean = true,
    val isHabitsEmpty: Boolean = false,
    val weekDays: List<LocalDate?> = emptyList(),
    val weeksList: List<LocalDate?> = emptyList(),
    val useTestUrl: Boolean = ApiConfig.baseUrl == ApiConfig.testUrl,
    val permissionDialogQueue: List<PermissionDialogState> = emptyList(),
    val isTemplatesLoaded: Boolean = false,
    // Error snackbar state
    val isErrorSnackBarVisible: Boolean = false,
    val errorSnackBarType: ErrorSnackBarType? = null,
    val errorMessage: String = "",
    // Set while DataWipeJob syncs and fetches the profile, before the local data is wiped.
    val showConfetti: Boolean = false,
    // Both cleared by DataWipeJob once the local data is wiped.
    val theme: Boolean = false,
    val isThemeEditMode: Boolean = false,
)
