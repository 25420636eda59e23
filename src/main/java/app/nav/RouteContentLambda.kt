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
import app.account.action.ProfileState
import app.main.ViewModelResolver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.habit.AccountViewModel
import app.habit.CategoryViewModel
import app.habit.HabitStateHolder
import app.habit.onEvent
import app.habit2.HabitDetailState
import app.navigation.NavCallbackAction
import app.navigation.NavigateAction
import app.screens.HabitDetailScreen
import app.screens.HabitStatisticsScreen
import app.statistics.StatisticsState
import app.ui.ProfileScreen
import app.util.BottomNavigation
import app.util.parseUuid
import org.koin.compose.currentKoinScope

/**
 * Composable content for a navigation entry. caseIndex 0 shows habit detail, 1 profile, 2
 * statistics, and any other value statistics detail.
 */
class RouteContentLambda(
    @JvmField val navigator: NavController,
    @JvmField val caseIndex: Int
) {

    /** Composed by the route of the graph as `content(this, entry)`. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (caseIndex) {
            0 -> {
                val owner = LocalViewModelStoreOwner.current
                val dependencyScope = currentKoinScope()
                // Throws IllegalStateException when no ViewModelStoreOwner is provided in
                // composition.
                checkNotNull(owner)
                // The initializer is remembered per dependency scope. The factory is rebuilt on
                // each recomposition, but viewModel() returns the instance already in the owner's
                // store, so the factory is used only on first creation.
                val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, 5) } as CreationExtras.() -> HabitStateHolder
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(HabitStateHolder::class, initializer)
                val viewModel = viewModel(
                    modelClass = HabitStateHolder::class,
                    viewModelStoreOwner = owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                )
                val state = viewModel.state.collectAsState()
                // The "id" argument is required. If it is absent or parseUuid yields null, the !!
                // throws NullPointerException.
                val habitId = entry.arguments?.getString("id")?.let { parseUuid(it) }!!
                // A missing name shows as an empty string.
                val name = entry.arguments?.getString("name") ?: ""
                val detailState: HabitDetailState = state.value
                val onEvent = viewModel::onEvent
                // Remembered per navigator, so the screen receives the same callback instances
                // across recompositions.
                val firstNavCallback = remember(navigator) { HabitDetailRoute(navigator, 1) }
                val navigateAction = remember(navigator) { NavCallbackAction(navigator, 6) }
                HabitDetailScreen(habitId, name, detailState, onEvent, { navigateAction() }, firstNavCallback)
            }

            1 -> {
                val owner = LocalViewModelStoreOwner.current
                val dependencyScope = currentKoinScope()
                checkNotNull(owner)
                val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, 12) } as CreationExtras.() -> AccountViewModel
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(AccountViewModel::class, initializer)
                val viewModel = viewModel(
                    modelClass = AccountViewModel::class,
                    viewModelStoreOwner = owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                )
                val profileState: ProfileState = viewModel.uiState.collectAsState().value
                val onEvent = viewModel::handleEvent
                val navigateAction = remember(navigator) { NavigateAction(navigator, 16) }
                ProfileScreen(profileState, onEvent, navigateAction)
            }

            2 -> {
                val owner = LocalViewModelStoreOwner.current
                val dependencyScope = currentKoinScope()
                checkNotNull(owner)
                val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, 13) } as CreationExtras.() -> CategoryViewModel
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(CategoryViewModel::class, initializer)
                val viewModel = viewModel(
                    modelClass = CategoryViewModel::class,
                    viewModelStoreOwner = owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                )
                val statisticsState: StatisticsState = viewModel.state.collectAsState().value
                val onEvent = viewModel::onEvent
                val routeCallback = remember(navigator) { HabitDetailRoute(navigator, 1) }
                BottomNavigation(statisticsState, onEvent) { id, habitName -> routeCallback(id.toString(), habitName.toString()) }
            }

            else -> {
                val owner = LocalViewModelStoreOwner.current
                val dependencyScope = currentKoinScope()
                checkNotNull(owner)
                // viewModel() looks instances up by class. If this store already holds a
                // CategoryViewModel, it is reused and this initializer is never called.
                val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, 14) } as CreationExtras.() -> CategoryViewModel
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(CategoryViewModel::class, initializer)
                val viewModel = viewModel(
                    modelClass = CategoryViewModel::class,
                    viewModelStoreOwner = owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                )
                val statisticsState: StatisticsState = viewModel.state.collectAsState().value
                val habitId = entry.arguments?.getString("id")?.let { parseUuid(it) }!!
                val name = entry.arguments?.getString("name") ?: ""
                val onEvent = viewModel::onEvent
                val navigateAction = remember(navigator) { NavCallbackAction(navigator, 17) }
                HabitStatisticsScreen(statisticsState, habitId, name, onEvent) { navigateAction() }
            }
        }
    }
}
