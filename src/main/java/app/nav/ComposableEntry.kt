package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.habit.HabitViewModel2
import app.main.ViewModelResolver
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Content of a navigation destination: resolves the [HabitViewModel2] from the current
 * Koin scope and shows its UI state.
 */
class ComposableEntry(arity: Int) : Lambda<Unit>(arity), (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Each startGroup must be closed by a matching endGroup in order; the inner group covers only
     * the remembered initializer.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        composer.startReplaceGroup(-2029711436)
        val owner = currentViewModelStoreOwner(composer)
        val koinScope = currentScope(composer)
        // A ViewModelStoreOwner is required to scope the view model, so its absence throws.
        if (owner == null) {
            throw IllegalStateException("Required value was null.")
        }
        composer.startReplaceGroup(655565057)
        // The initializer is remembered and rebuilt only when the Koin scope changes
        val scopeChanged = composer.changed(koinScope)
        var initializer = composer.rememberedValue()
        // Composer.Empty marks the first composition; a changed Koin scope also replaces the
        // initializer.
        if (scopeChanged || initializer === Composer.Empty) {
            initializer = ViewModelResolver(koinScope, 2)
            composer.updateRememberedValue(initializer)
        }
        @Suppress("UNCHECKED_CAST")
        val create = initializer as (CreationExtras) -> HabitViewModel2
        composer.endReplaceGroup()
        val modelClass = HabitViewModel2::class
        val factoryBuilder = InitializerViewModelFactoryBuilder()
        // The factory registers only HabitViewModel2; requesting another class from it fails.
        factoryBuilder.addInitializer(HabitViewModel2::class, create)
        val viewModel = createViewModel(
            modelClass,
            owner,
            factoryBuilder.build(),
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
            composer
        )
        composer.endReplaceGroup()
        // Observing uiState here recomposes the entry whenever the state changes.
        observe((viewModel as HabitViewModel2).uiState as StateFlow<Any?>, composer)
    }

    companion object {
        val instance = ComposableEntry(4)
    }
}

// Bridges from the explicit composer above to the real composables (a composable lambda is a
// Function2<Composer, Int, R> at run time): LocalViewModelStoreOwner.current, Koin's
// currentKoinScope, lifecycle's viewModel and collectAsState.
@Suppress("UNCHECKED_CAST")
private fun <R> compose(composer: Composer, content: @Composable () -> R): R = (content as (Composer, Int) -> R)(composer, 0)

private fun currentViewModelStoreOwner(composer: Composer): ViewModelStoreOwner? = compose(composer) { LocalViewModelStoreOwner.current }

private fun currentScope(composer: Composer): Scope = compose(composer) { currentKoinScope() }

private fun <VM : ViewModel> createViewModel(modelClass: KClass<VM>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, extras: CreationExtras, composer: Composer): VM =
    compose(composer) { viewModel(modelClass, owner, null, factory, extras) }

private fun observe(flow: StateFlow<Any?>, composer: Composer) {
    compose(composer) { flow.collectAsState() }
}
