package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.account.action.SetHabitReminderChecked
import app.habit.AccountViewModel
import app.habit.AuthViewModel
import app.resources.Res
import app.resources.about_us
import app.resources.license_agreement
import app.schedule.ScheduleSheetContent
import app.settings.Endpoints
import app.settings.SettingsState
import app.ui.LegalTextScreen
import app.ui.ProfileScreen
import org.jetbrains.compose.resources.stringResource
import androidx.navigation.navArgument
import app.habit.CategoryViewModel
import app.habit.HabitStateHolder
import app.habit.HabitViewModel
import app.habit.HabitsViewModel
import app.habit.onEvent
import app.nav.HabitDetailRoute
import app.nav.LoginScreenContent
import app.nav.NavTransitions
import app.screens.HabitDetailScreen
import app.screens.HabitStatisticsScreen
import app.screens.HomeScreen
import app.settings.DebugOptions
import app.ui.components.CreateHabitRoute
import app.ui.components.TemplatesRoute
import app.util.BottomNavigation
import org.koin.compose.currentKoinScope
import java.util.UUID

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
        val viewModel = routeViewModel<AuthViewModel>(entry, 0)
        remember(viewModel, navController) { LoginScreenContent(viewModel, viewModel::handleEvent, navController, 0) }(this, entry)
    }
    composable("login_screen") { entry ->
        val owner = remember(entry) { navController.getBackStackEntry("home") }
        val viewModel = routeViewModel<AuthViewModel>(owner, 0)
        remember(viewModel, navController) { LoginScreenContent(viewModel, viewModel::handleEvent, navController, 1) }(this, entry)
    }
    composable("main") { entry ->
        val habits = routeViewModel<HabitViewModel>(entry, 6)
        val main = routeViewModel<HabitsViewModel>(entry, 7)
        HomeScreen(habits.uiState.collectAsState().value, main.state.collectAsState().value, habits::onEvent, navController)
    }
    composable("create_habit") { entry -> TemplatesRoute(navController, entry) }
    // The form's arguments as the first commit declares them (app/nav/NavTransitions kinds 4, 0, 8).
    val argument = { name: String, setup: NavTransitions -> navArgument(name, setup as NavArgumentBuilder.() -> Unit) }
    composable("create_habit_detail/{id}/{isCopy}/{isTemplate}", listOf(argument("id", NavTransitions.nullableArgument),
        argument("isCopy", NavTransitions.falseArgument), argument("isTemplate", NavTransitions.secondFalseArgument))) { entry -> CreateHabitRoute(navController, entry) }
    composable("habit_detail_screen/{id}/{name}") { entry ->
        val viewModel = routeViewModel<HabitStateHolder>(entry, 5)
        HabitDetailScreen(UUID.fromString(entry.arguments?.getString("id")), entry.arguments?.getString("name") ?: "", viewModel.state.collectAsState().value,
            viewModel::onEvent, { navController.popBackStack() }, remember(navController) { HabitDetailRoute(navController, 1) })
    }
    composable("profile_screen") { entry ->
        val viewModel = routeViewModel<AccountViewModel>(entry, 12)
        ProfileScreen(viewModel.uiState.collectAsState().value, viewModel::handleEvent) { route ->
            // The login ("home") after a log-out starts a new back stack.
            if (route == "home") navController.navigate(route) { popUpTo(0) } else navController.navigate(route)
        }
    }
    composable("about_screen") { entry ->
        val viewModel = routeViewModel<AccountViewModel>(entry, 12)
        LegalTextScreen(stringResource(Res.string.about_us), viewModel.uiState.collectAsState().value.aboutText) { navController.popBackStack() }
    }
    composable("license_agreement") { entry ->
        val viewModel = routeViewModel<AccountViewModel>(entry, 12)
        LegalTextScreen(stringResource(Res.string.license_agreement), viewModel.uiState.collectAsState().value.licenseText) { navController.popBackStack() }
    }
    composable("settings_screen") { entry ->
        // The settings variant of ScheduleSheetContent: its switch is the habit reminder of the profile.
        val viewModel = routeViewModel<AccountViewModel>(entry, 12)
        val state = viewModel.uiState.collectAsState().value
        val scope = rememberCoroutineScope()
        val selection = remember { mutableStateOf<Any?>(null) }
        ScheduleSheetContent({ if (it is Boolean) viewModel.handleEvent(SetHabitReminderChecked(it)) else onAction(it) },
            SettingsState(isEnabled = state.isHabitReminderChecked), debugOptions, onToggle, Endpoints, scope, selection)(PaddingValues())
    }
    composable("stats_screen") { entry ->
        val viewModel = routeViewModel<CategoryViewModel>(entry, 13)
        val openStatistics = remember(navController) { HabitDetailRoute(navController, 1) }
        BottomNavigation(viewModel.uiState.collectAsState().value, viewModel::onEvent) { id, name -> openStatistics(id.toString(), name.toString()) }
    }
    composable("habit_statistics/{id}/{name}") { entry ->
        val viewModel = routeViewModel<CategoryViewModel>(entry, 14)
        HabitStatisticsScreen(viewModel.uiState.collectAsState().value, entry.arguments?.getString("id")?.let(UUID::fromString),
            entry.arguments?.getString("name"), viewModel::onEvent) { navController.popBackStack() }
    }
}

/** The view model of [kind] kept by [owner], made by Koin on first use (as the route contents make theirs). */
@Composable
private inline fun <reified VM : ViewModel> routeViewModel(owner: ViewModelStoreOwner, kind: Int): VM {
    val dependencyScope = currentKoinScope()
    val initializer = remember(dependencyScope) { ViewModelResolver(dependencyScope, kind) }
    val factoryBuilder = InitializerViewModelFactoryBuilder()
    factoryBuilder.addInitializer(VM::class) { initializer(this) as VM }
    return viewModel(
        modelClass = VM::class,
        viewModelStoreOwner = owner,
        factory = factoryBuilder.build(),
        extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )
}
