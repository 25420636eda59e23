package app.nav

import R1.q_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.habit.LoginViewModel
import app.login.LoginForm
import app.ui2.UiUtils
import com.sybelix.event.login.LoginEvent

/** Navigation destination content of the login screens. */
class LoginScreenContent(
    val viewModel: LoginViewModel,
    val onLoginEvent: (LoginEvent) -> Unit,
    val navController: NavController,
    val caseIndex: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // A caseIndex of 0 shows the UiUtils login screen. Any other value shows LoginForm with
        // the same arguments.
        when (caseIndex) {
            0 -> {
                // collectAsState subscribes to uiState, so each new state recomposes this content
                // with the latest value.
                val state = viewModel.uiState.collectAsState().value
                // Keyed on the view model, so recompositions reuse one bound reference until the
                // view model changes.
                val onEvent = remember(viewModel) { viewModel::onEvent }
                // The back and dismiss callbacks are rebuilt only when navController changes.
                val onNavigateBack = remember(navController) { q_2(navController, 9) }
                val onDismiss = remember(navController) { q_2(navController, 10) }
                UiUtils.showLoginScreen(state, onEvent, onLoginEvent, onNavigateBack, onDismiss)
            }

            else -> {
                val state = viewModel.uiState.collectAsState().value
                val onEvent = remember(viewModel) { viewModel::onEvent }
                val onNavigateBack = remember(navController) { q_2(navController, 11) }
                val onDismiss = remember(navController) { q_2(navController, 12) }
                LoginForm.show(state, onEvent, onLoginEvent, onNavigateBack, onDismiss)
            }
        }
    }
}
