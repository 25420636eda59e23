package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.habit.AuthViewModel
import app.habit.CategoryViewModel
import app.habit.HabitStateHolder
import org.koin.core.scope.Scope

/**
 * The initializer that the route contents hand to a ViewModelProvider factory: it takes the view
 * model of [kind] from the Koin [scope] (the view-model definitions of app/di/Modules.kt). Kind 0 is
 * the login's AuthViewModel; the home screen's are 6 (HabitViewModel) and 7
 * (HabitsViewModel); kind 2 is HabitViewModel2; the kinds of the other screens' view models (12, 13, 14) join
 * with their classes.
 */
class ViewModelResolver(private val scope: Scope, private val kind: Int) : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel = when (kind) {
        0 -> scope.get<AuthViewModel>()
        1 -> scope.get<app.habit.TemplateViewModel>()
        2 -> scope.get<app.habit.HabitViewModel2>()
        5 -> scope.get<HabitStateHolder>()
        12 -> scope.get<app.habit.AccountViewModel>()
        6 -> scope.get<app.habit.HabitViewModel>()
        7 -> scope.get<app.habit.HabitsViewModel>()
        13, 14 -> scope.get<CategoryViewModel>()
        else -> throw IllegalArgumentException("no view model of kind $kind")
    }
}
