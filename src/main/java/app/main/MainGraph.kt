package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.account.ProfileEvent
import app.account.action.Action
import app.account.action.Logout
import app.habit.AccountViewModel
import app.util.ScreenScaffold
import androidx.room.coroutines.createFlow
import app.database.RoomQueryBlock
import app.util.ObserveLifecycle
import kotlinx.coroutines.flow.map
import model.user.ProfileUploadRequest
import app.habit.AuthViewModel
import app.resources.Res
import app.resources.about_us
import app.resources.license_agreement
import app.ui.LegalTextScreen
import org.jetbrains.compose.resources.stringResource
import androidx.navigation.navArgument
import app.habit.HabitViewModel
import app.habit.HabitsViewModel
import app.main.state.StartSync
import app.main.state.SyncProfile
import app.habit.onEvent
import app.nav.LoginScreenContent
import app.nav.NavTransitions
import app.nav.RouteContentLambda
import app.navigation.NavGraphBuilderAction
import app.screens.HabitDetailScreen
import app.screens.HabitStatisticsScreen
import app.screens.HomeScreen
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
        // The home screen's start: the templates' sync (StartSync) and the signed-in user's profile (SyncProfile).
        LaunchedEffect(main) { main.onEvent(StartSync); main.onEvent(SyncProfile) }
        HomeScreen(habits.uiState.collectAsState().value, main.state.collectAsState().value, habits::onEvent, navController)
        // The notification permission, asked for at the home screen's start while the profile's reminder setting is on (no
        // profile row yet reads as on, as the settings' switch shows it); the answer goes to HabitsViewModel.
        val reminders = remember(habits) { createFlow(habits.preferences.habitDao.database, false, arrayOf("userdata"), RoomQueryBlock(1, 14))
            .map { (it as ProfileUploadRequest?)?.isHabitReminder != false } }
        ObserveLifecycle(reminders.collectAsState(false).value, main::onEvent)
    }
    composable("create_habit") { entry -> TemplatesRoute(navController, entry) }
    // The form's arguments as the first commit declares them (app/nav/NavTransitions kinds 4, 0, 8).
    val argument = { name: String, setup: NavTransitions -> navArgument(name, setup as NavArgumentBuilder.() -> Unit) }
    composable("create_habit_detail/{id}/{isCopy}/{isTemplate}", listOf(argument("id", NavTransitions.nullableArgument),
        argument("isCopy", NavTransitions.falseArgument), argument("isTemplate", NavTransitions.secondFalseArgument))) { entry -> CreateHabitRoute(navController, entry) }
    composable("habit_detail_screen/{id}/{name}") { entry -> remember(navController) { RouteContentLambda(navController, 0) }(this, entry) }
    composable("profile_screen") { entry -> remember(navController) { RouteContentLambda(navController, 1) }(this, entry) }
    composable("about_screen") { entry ->
        val viewModel = routeViewModel<AccountViewModel>(entry, 12)
        LegalTextScreen(stringResource(Res.string.about_us), viewModel.uiState.collectAsState().value.aboutText) { navController.popBackStack() }
    }
    composable("license_agreement") { entry ->
        val viewModel = routeViewModel<AccountViewModel>(entry, 12)
        LegalTextScreen(stringResource(Res.string.license_agreement), viewModel.uiState.collectAsState().value.licenseText) { navController.popBackStack() }
    }
    composable("settings_screen") { entry ->
        // ComposeUtilKt.ScreenScaffold over AccountViewModel and HabitsViewModel (its MainState; the test-URL switch
        // sends SetUseTestUrl there). Its way out goes to the login (emptying the back stack) or the profile; a log-out
        // shows the login.
        val viewModel = routeViewModel<AccountViewModel>(entry, 12)
        val main = routeViewModel<HabitsViewModel>(entry, 7)
        val toAuth = remember(navController) { { login: Boolean, _: Boolean ->
            if (login) navController.navigate("home") { popUpTo(0) } else navController.navigate("profile_screen") } }
        val onProfileEvent = remember(viewModel) { { event: ProfileEvent -> viewModel.handleEvent(event as Action); if (event is Logout) toAuth(true, false) } }
        ScreenScaffold({ navController.popBackStack() }, onProfileEvent, main::onEvent, toAuth, main.state.collectAsState().value,
            viewModel.uiState.collectAsState().value)
    }
    // stats_screen and habit_statistics/{id}/{name} as the first commit registers them (RouteContentLambda cases 2 and 3).
    NavGraphBuilderAction(navController, 6)(this)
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
