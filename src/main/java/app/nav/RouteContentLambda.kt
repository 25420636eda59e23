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
import app.habit.HabitDetailViewModel
import app.habit.ProfileViewModel
import app.habit.StatisticsViewModel
import app.habit2.HabitDetailState
import app.injection.currentDependencyScope
import app.navigation.NavCallbackAction
import app.navigation.NavController
import app.navigation.NavEntry
import app.navigation.NavigateAction
import app.screens.HabitDetailScreen
import app.statistics.StatisticsState
import app.ui.ProfileScreen
import app.ui.StatisticsDetailScreen
import app.ui.StatisticsScreen
import app.util.parseUuid

/**
 * Composable content for a navigation entry. caseIndex 0 shows habit detail, 1 profile, 2
 * statistics, and any other value statistics detail.
 */
class RouteContentLambda(
    @JvmField val navigator: NavController,
    @JvmField val caseIndex: Int
) : @Composable AnimatedContentScope.(NavEntry) -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavEntry) {
        when (caseIndex) {
            0 -> {
                val owner = LocalViewModelStoreOwner.current
                val dependencyScope = currentDependencyScope()
                // Throws IllegalStateException when no ViewModelStoreOwner is provided in
                // composition.
                checkNotNull(owner)
                // The initializer is remembered per dependency scope. The factory is rebuilt on
                // each recomposition, but viewModel() returns the instance already in the owner's
                // store, so the factory is used only on first creation.
                val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, 5) } as CreationExtras.() -> HabitDetailViewModel
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(HabitDetailViewModel::class, initializer)
                val viewModel = viewModel(
                    modelClass = HabitDetailViewModel::class,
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
                val firstNavCallback = remember(navigator) { NavCallbackAction(navigator, 3) }
                val secondNavCallback = remember(navigator) { NavCallbackAction(navigator, 4) }
                val navigateAction = remember(navigator) { NavigateAction(navigator, 6) }
                HabitDetailScreen(habitId, name, detailState, onEvent, firstNavCallback, secondNavCallback, navigateAction)
            }

            1 -> {
                val owner = LocalViewModelStoreOwner.current
                val dependencyScope = currentDependencyScope()
                checkNotNull(owner)
                val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, 12) } as CreationExtras.() -> ProfileViewModel
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(ProfileViewModel::class, initializer)
                val viewModel = viewModel(
                    modelClass = ProfileViewModel::class,
                    viewModelStoreOwner = owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                )
                val profileState: ProfileState = viewModel.state.collectAsState().value
                val onEvent = viewModel::onEvent
                val navigateAction = remember(navigator) { NavigateAction(navigator, 16) }
                ProfileScreen(profileState, onEvent, navigateAction)
            }

            2 -> {
                val owner = LocalViewModelStoreOwner.current
                val dependencyScope = currentDependencyScope()
                checkNotNull(owner)
                val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, 13) } as CreationExtras.() -> StatisticsViewModel
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(StatisticsViewModel::class, initializer)
                val viewModel = viewModel(
                    modelClass = StatisticsViewModel::class,
                    viewModelStoreOwner = owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                )
                val statisticsState: StatisticsState = viewModel.state.collectAsState().value
                val onEvent = viewModel::onEvent
                val routeCallback = remember(navigator) { NavRouteCallback(navigator, 1) }
                StatisticsScreen(statisticsState, onEvent, routeCallback)
            }

            else -> {
                val owner = LocalViewModelStoreOwner.current
                val dependencyScope = currentDependencyScope()
                checkNotNull(owner)
                // viewModel() looks instances up by class. If this store already holds a
                // StatisticsViewModel, it is reused and this initializer is never called.
                val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, 14) } as CreationExtras.() -> StatisticsViewModel
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(StatisticsViewModel::class, initializer)
                val viewModel = viewModel(
                    modelClass = StatisticsViewModel::class,
                    viewModelStoreOwner = owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                )
                val statisticsState: StatisticsState = viewModel.state.collectAsState().value
                val habitId = entry.arguments?.getString("id")?.let { parseUuid(it) }!!
                val name = entry.arguments?.getString("name") ?: ""
                val onEvent = viewModel::onEvent
                val navigateAction = remember(navigator) { NavigateAction(navigator, 17) }
                StatisticsDetailScreen(statisticsState, habitId, name, onEvent, navigateAction)
            }
        }
    }
}
