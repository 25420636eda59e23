/*
 * Supplies the content of two navigation destinations: the profile screen and the home screen. The
 * constructor that is called fixes caseIndex, and invoke branches on it. Each branch gets its view
 * model from the current ViewModelStoreOwner, using a factory whose only initializer resolves the
 * model from the current Koin scope. It then collects the model's uiState and passes the value,
 * the remembered handlers and the navigation objects to the screen.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.content.ContentLambda
import app.habit.AccountViewModel
import app.habit.HabitViewModel
import app.main.state.MainState
import app.screens.HomeScreen
import app.ui.ProfileScreen
import app.account.ProfileEvent
import app.navigation.NavCallbackAction
import app.navigation.NavigateAction
import org.koin.compose.currentKoinScope

/** Navigation destination content of the profile screens; the constructor used picks the screen. */
class ProfileCalendarContent {
    /**
     * Set only by the constructors: 1 by the one taking navController first, 0 by the one taking
     * profileState first.
     */
    val caseIndex: Int
    val navController: NavController
    val onProfileEvent: (ProfileEvent) -> Unit
    /**
     * Passed unchanged to HomeScreen in the non-zero case.
     */
    val modifier: MainState
    val profileState: ContentLambda

    /**
     * Takes the same four values as the other constructor, but in a different order; this order
     * selects the home screen.
     */
    constructor(
        navController: NavController,
        onProfileEvent: (ProfileEvent) -> Unit,
        modifier: MainState,
        profileState: ContentLambda,
    ) {
        caseIndex = 1
        this.navController = navController
        this.onProfileEvent = onProfileEvent
        this.modifier = modifier
        this.profileState = profileState
    }

    /** Composed by the route of the graph as `content(this, entry)`. */
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        it1: NavBackStackEntry
    ) {
        // Both branches obtain their view model from the current owner through the same
        // Koin-backed factory: the profile AccountViewModel, the main screen HabitViewModel.
        when (caseIndex) {
            0 -> {
                val owner = LocalViewModelStoreOwner.current
                val koinScope = currentKoinScope()
                // Throws IllegalStateException when the composition provides no
                // ViewModelStoreOwner.
                checkNotNull(owner)
                val initializer: CreationExtras.() -> AccountViewModel =
                    remember(koinScope) { { koinScope.get<AccountViewModel>() } }
                val modelClass = AccountViewModel::class
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(AccountViewModel::class, initializer)
                // Returns the model already held in the owner's store if there is one, so the
                // factory and its Koin lookup run only when none exists. Extras come from the
                // owner's defaults when it offers them, otherwise they are empty.
                val viewModel = viewModel(
                    modelClass,
                    owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                )
                // Reading the collected value subscribes this composition, so each new uiState
                // emission recomposes ProfileScreen.
                val uiState = viewModel.uiState.collectAsState().value
                // Remembered per view model, so the handler keeps its identity across
                // recompositions.
                val onAction = remember(viewModel) { viewModel::handleEvent }
                val onNavigateBack = remember(navController) { NavigateAction(navController, 13) }
                ProfileScreen(
                    uiState, onAction, onNavigateBack
                )
            }

            else -> {
                val owner = LocalViewModelStoreOwner.current
                val koinScope = currentKoinScope()
                checkNotNull(owner)
                val initializer: CreationExtras.() -> HabitViewModel =
                    remember(koinScope) { { koinScope.get<HabitViewModel>() } }
                val modelClass = HabitViewModel::class
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(HabitViewModel::class, initializer)
                // Same lookup as in case 0, for HabitViewModel.
                val viewModel = viewModel(
                    modelClass,
                    owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                )
                // The State is kept and read only at the HomeScreen call, below.
                val habitState = viewModel.uiState.collectAsState()
                val onNavigateBack = remember(navController) { NavCallbackAction(navController, 15) }
                val onAction = remember(viewModel) { viewModel::onEvent }
                // Gets the NavController itself rather than a wrapped callback.
                HomeScreen(
                    habitState.value, modifier, onAction, navController
                )
            }
        }
    }

    constructor(
        profileState: ContentLambda,
        onProfileEvent: (ProfileEvent) -> Unit,
        modifier: MainState,
        navController: NavController,
    ) {
        // This parameter order selects the profile screen.
        caseIndex = 0
        this.profileState = profileState
        this.onProfileEvent = onProfileEvent
        this.modifier = modifier
        this.navController = navController
    }
}
