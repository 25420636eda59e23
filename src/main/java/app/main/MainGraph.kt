package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.habit.AuthViewModel
import app.nav.LoginScreenContent
import app.settings.DebugOptions
import app.ui.components.CreateHabitRoute
import app.ui.components.TemplatesRoute
import org.koin.compose.currentKoinScope

/**
 * The root graph of the NavHost in ScheduleSheetContent (variant 0), which starts at "home": the
 * login screen ("home"), its code form ("login_screen") and the home screen ("main"). Both login
 * routes show one AuthViewModel, kept by the "home" entry, so the code form reads the phone or
 * e-mail entered on the login screen. The host's [onAction], [onToggle] and [onEvent] reach the
 * screens that take them as those join the graph.
 */
fun NavGraphBuilder.mainGraph(
    navController: NavHostController,
    debugOptions: DebugOptions,
    onAction: (Any?) -> Unit,
    onToggle: (Any?) -> Unit,
    onEvent: (Any?) -> Unit,
) {
    composable("home") { entry ->
        val viewModel = authViewModel(entry)
        remember(viewModel, navController) { LoginScreenContent(viewModel, viewModel::handleEvent, navController, 0) }(this, entry)
    }
    composable("login_screen") { entry ->
        val owner = remember(entry) { navController.getBackStackEntry("home") }
        val viewModel = authViewModel(owner)
        remember(viewModel, navController) { LoginScreenContent(viewModel, viewModel::handleEvent, navController, 1) }(this, entry)
    }
    composable("create_habit") { entry -> TemplatesRoute(navController, entry) }
    composable("create_habit_detail/{id}/{isCopy}/{isTemplate}") { entry -> CreateHabitRoute(navController, entry) }
}

/** The AuthViewModel kept by [owner], made by Koin on first use (as the route contents make theirs). */
@Composable
private fun authViewModel(owner: ViewModelStoreOwner): AuthViewModel {
    val dependencyScope = currentKoinScope()
    val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, 0) }
    val factoryBuilder = InitializerViewModelFactoryBuilder()
    factoryBuilder.addInitializer(AuthViewModel::class) { initializer(this) as AuthViewModel }
    return viewModel(
        modelClass = AuthViewModel::class,
        viewModelStoreOwner = owner,
        factory = factoryBuilder.build(),
        extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )
}
