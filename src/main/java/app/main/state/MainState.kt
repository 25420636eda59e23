package app.main.state

import B7.y_2
import app.network.ApiConfig
import app.snackbar.ErrorSnackBarType

data class MainState(
    val isLoggedIn: Boolean = true,
    val isLoginSkipped: Boolean = false,
    val todayHabitsGenerated: Boolean = false,
    val isSyncing: Boolean = false,
    val isHabitsDownloaded: Boolean = true,
    val isHabitsEmpty: Boolean = false,
    val weekDays: List<y_2?> = emptyList(),
    val weeksList: List<y_2?> = emptyList(),
    val useTestUrl: Boolean = ApiConfig.baseUrl == "https://dev-api.example/api/v1/",
    val permissionDialogQueue: List<PermissionDialogState> = emptyList(),
    val isTemplatesLoaded: Boolean = false,
    // Error snackbar state
    val isErrorSnackBarVisible: Boolean = false,
    val errorSnackBarType: ErrorSnackBarType? = null,
    val errorMessage: String = "",
)
