/*
 * Groups the Koin providers into modules by layer: app services, database, DAOs, repositories, use
 * cases, view models, network, preference stores, notifications, the worker, billing and the
 * widget. Most entries are singletons, view models come from viewModel and the worker from worker.
 * Koin resolves a definition only when it is first requested, so these modules just register
 * providers.
 */
package app.di

import app.habit.sync.HabitSyncRepository
import com.sybelix.workmanager.GenerateTodayHabitsWorker
import app.deps.Dependencies
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.bind
import org.koin.dsl.module

// The twelve modules that the start loads, each holding the providers of KoinDefinitions.kt that
// its name says.

val appModule = module {
    single(definition = provideAnalyticsConfig)
    single(definition = provideAnalytics)
    single(definition = createFormatter)
    single(definition = createResourceHelper)
}

val databaseModule = module {
    single(definition = provideDatabase)
}

val daoModule = module {
    single(definition = provideHabitDao)
    single(definition = provideStreakDao)
    single(definition = provideCheckinDao)
    single(definition = provideReminderDao)
}

val repositoryModule = module {
    single(definition = provideHabitRepo)
    single(definition = provideReminderRepo)
    single(definition = provideStatsRepo)
    single(definition = provideHabitDataSource)
}

val useCaseModule = module {
    single(definition = provideHabitUseCases)
    // bind adds Dependencies as a second type of the same single, so asking for either type yields
    // one instance. This needs provideStatsUseCases's result to implement both types.
    single<HabitSyncRepository>(definition = provideStatsUseCases) bind Dependencies::class
}

/**
 * viewModel scopes each instance to its ViewModelStoreOwner rather than keeping one for the whole
 * app.
 */
val viewModelModule = module {
    viewModel(definition = provideHabitOverviewViewModel)
    viewModel(definition = provideHabitEditViewModel)
    viewModel(definition = provideHomeViewModel)
    viewModel(definition = provideReminderViewModel)
    viewModel(definition = provideSettingsViewModel)
    viewModel(definition = provideStatsViewModel)
    viewModel(definition = provideCategoryViewModel)
    viewModel(definition = provideHabitDetailViewModel)
}

val networkModule = module {
    single(definition = provideHttpClient)
    single(definition = provideJsonCodec)
    single(definition = provideRemoteDataSource)
}

/**
 * These stores are told apart only by their qualifiers, so each get must name one. An unqualified
 * request finds no definition.
 */
val dataStoreModule = module {
    single(Qualifiers.habitStore, definition = providePreferences)
    single(Qualifiers.reminderStore, definition = provideAlarmStorage)
    single(Qualifiers.statsStore, definition = provideStorage)
}

val notificationModule = module {
    single(definition = provideNotificationHelper)
    single(definition = provideReminderManager)
}

val workerModule = module {
    // Each get() is resolved by the type of the matching GenerateTodayHabitsWorker constructor
    // parameter when Koin's worker factory builds it.
    worker { GenerateTodayHabitsWorker(get(), get(), get()) }
}

// KoinDefinitions.kt holds no billing provider.
val billingModule = module { }

val widgetModule = module {
    single(definition = provideWidgetUpdater)
}
