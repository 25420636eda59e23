package app.nav

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import animation.AnimatedScope
import app.habit.HabitViewModel2
import app.main.ViewModelResolver
import app.navigation.NavEntry
import app.ui.lifecycle.ViewModelStoreOwners
import app.util.createViewModel
import koin.KoinHolder
import kotlin.jvm.internal.Lambda
import runtime.ComposeEffects
import runtime.Composer
import runtime.ComposerSlots

/**
 * Content of a navigation destination: resolves the [HabitViewModel2] from the current
 * Koin scope and shows its UI state.
 */
class ComposableEntry(arity: Int) : Lambda<Unit>(arity), (AnimatedScope, NavEntry, Composer, Int) -> Unit {

    /**
     * Each startGroup must be closed by a matching endGroup in order; the inner group covers only
     * the remembered initializer.
     */
    override fun invoke(scope: AnimatedScope, entry: NavEntry, composer: Composer, changed: Int) {
        composer.startGroup(-2029711436)
        val owner = ViewModelStoreOwners.current(composer)
        val koinScope = KoinHolder.currentScope(composer)
        // A ViewModelStoreOwner is required to scope the view model, so its absence throws.
        if (owner == null) {
            throw IllegalStateException("Required value was null.")
        }
        composer.startGroup(655565057)
        // The initializer is remembered and rebuilt only when the Koin scope changes
        val scopeChanged = composer.changed(koinScope)
        var initializer = composer.rememberedValue()
        // ComposerSlots.empty marks the first composition; a changed Koin scope also replaces the
        // initializer.
        if (scopeChanged || initializer === ComposerSlots.empty) {
            initializer = ViewModelResolver(koinScope, 2)
            composer.updateRememberedValue(initializer)
        }
        @Suppress("UNCHECKED_CAST")
        val create = initializer as (CreationExtras) -> HabitViewModel2
        composer.endGroup(false)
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
        composer.endGroup(false)
        // Observing uiState here recomposes the entry whenever the state changes.
        ComposeEffects.observe((viewModel as HabitViewModel2).uiState, composer)
    }

    companion object {
        val instance = ComposableEntry(4)
    }
}
