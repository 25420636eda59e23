package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.habit.AuthViewModel
import app.login.LoginForm
import app.navigation.NavCallbackAction
import app.ui2.LoginScreen
import app.login.LoginEvent

/** Navigation destination content of the login screens. */
class LoginScreenContent(
    val viewModel: AuthViewModel,
    val onLoginEvent: (LoginEvent) -> Unit,
    val navController: NavController,
    val caseIndex: Int,
) {
    /** Composed by the route of the graph as `content(this, entry)`. */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A caseIndex of 0 shows the login screen (UiUtils.showLoginScreen on the real API). Any
        // other value shows LoginForm with the same arguments.
        when (caseIndex) {
            0 -> {
                // collectAsState subscribes to uiState, so each new state recomposes this content
                // with the latest value.
                val state = viewModel.uiState.collectAsState().value
                // Keyed on the view model, so recompositions reuse one bound reference until the
                // view model changes.
                val onEvent = remember(viewModel) { viewModel::handleEvent }
                // The back and dismiss callbacks are rebuilt only when navController changes.
                val onNavigateBack = remember(navController) { NavCallbackAction(navController, 9) }
                val onDismiss = remember(navController) { NavCallbackAction(navController, 10) }
                LoginScreen.show(state, onEvent, onLoginEvent, { onNavigateBack() }, { onDismiss() })
            }

            else -> {
                val state = viewModel.uiState.collectAsState().value
                val onEvent = remember(viewModel) { viewModel::handleEvent }
                val onNavigateBack = remember(navController) { NavCallbackAction(navController, 11) }
                val onDismiss = remember(navController) { NavCallbackAction(navController, 12) }
                LoginForm.show(state, onEvent, onLoginEvent, { onNavigateBack() }, { onDismiss() })
            }
        }
    }
}
