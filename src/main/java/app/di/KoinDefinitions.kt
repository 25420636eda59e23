/*
 * Defines Koin factory lambdas that each take a scope and a ParametersHolder, ignore the
 * parameters, and build one object by resolving its dependencies from the scope by type.
 * Dependencies flow in layers. Context produces three SettingsStore instances and the
 * HabitDatabase. The stores feed the repositories, and the database's DAOs feed the sync classes.
 * The HttpClient, whose config needs HabitRepository and AnalyticsTracker, feeds the network
 * classes, and all of these feed the ViewModels. Nothing is resolved until a lambda runs, so
 * asking for one ViewModel can build the database and the HttpClient first.
 */
package app.di

import android.content.Context
import app.analytics.AnalyticsRegistry
import app.analytics.AnalyticsTracker
import app.templates.FeatureFlags
import app.database.HabitDao
import app.database.HabitStatisticsDao
import app.database.HabitStatisticsLambda
import app.database.StatisticsDao
import androidx.room.Room
import androidx.room.RoomDatabase
import app.deps.Dependencies
import app.habit.AccountViewModel
import app.habit.AuthViewModel
import app.habit.CategoryViewModel
import app.habit.HabitStateHolder
import app.habit.HabitViewModel
import app.habit.HabitsViewModel
import app.habit.HabitViewModel2
import app.habit.TemplateViewModel
import app.habit.sync.AuthService
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.ProfileSyncer
import app.json.DateConverter
import app.json.JsonInterceptor
import org.koin.core.scope.Scope as KoinScope
import app.main.AnalyticsConfig
import org.koin.core.parameter.ParametersHolder
import app.store2.FileInfoHelper
import app.store2.InAppReviewManager
import app.store2.ReminderManager
import app.store2.TimeFormatter
import app.repository.HabitRepository
import app.repository.ReminderRepository
import app.repository.StatsRepository
import app.settings.SettingsStore
import app.sqlite.SqliteDriver
import app.widget.WidgetUpdater
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.Dispatchers

// -- Repositories --

val provideHabitRepo: (KoinScope, ParametersHolder) -> HabitRepository = { scope, _ ->
    HabitRepository(scope.get<SettingsStore>(Qualifiers.habitStore))
}

/**
 * The three SettingsStore providers share one type, so each repository picks its store only
 * through the Qualifiers value passed to scope.get.
 */
val provideReminderRepo: (KoinScope, ParametersHolder) -> ReminderRepository = { scope, _ ->
    ReminderRepository(scope.get<SettingsStore>(Qualifiers.reminderStore))
}

val provideStatsRepo: (KoinScope, ParametersHolder) -> StatsRepository = { scope, _ ->
    StatsRepository(scope.get<SettingsStore>(Qualifiers.statsStore))
}

// -- Data stores --

val providePreferences: (KoinScope, ParametersHolder) -> SettingsStore = { scope, _ ->
    Qualifiers.createDataStore(DataStoreFileProducer(scope.get<Context>(), 0))
}

/**
 * Differs from providePreferences only in the index given to DataStoreFileProducer. The three
 * store providers pass 0, 2 and 1 in turn.
 */
val provideStorage: (KoinScope, ParametersHolder) -> SettingsStore = { scope, _ ->
    Qualifiers.createDataStore(DataStoreFileProducer(scope.get<Context>(), 2))
}

/**
 * Same construction as the other two stores, here with index 1.
 */
val provideAlarmStorage: (KoinScope, ParametersHolder) -> SettingsStore = { scope, _ ->
    Qualifiers.createDataStore(DataStoreFileProducer(scope.get<Context>(), 1))
}

// -- Database --

val provideHabitDao: (KoinScope, ParametersHolder) -> HabitStatisticsDao = { scope, _ ->
    scope.get<HabitDatabase>().habitDao()
}

/**
 * Returns the database's templateDao() under the FeatureFlags type. In this file ProfileSyncer is
 * its only consumer.
 */
val provideStreakDao: (KoinScope, ParametersHolder) -> FeatureFlags = { scope, _ ->
    scope.get<HabitDatabase>().templateDao()
}

/**
 * Exposes iconDao() as StatisticsDao, which HabitSyncRepository, HabitSyncer and HabitViewModel
 * resolve by that type.
 */
val provideCheckinDao: (KoinScope, ParametersHolder) -> StatisticsDao = { scope, _ ->
    scope.get<HabitDatabase>().iconDao()
}

/**
 * Exposes userDataDao() as HabitDao. In this file HabitSyncRepository is its only consumer.
 */
val provideReminderDao: (KoinScope, ParametersHolder) -> HabitDao = { scope, _ ->
    scope.get<HabitDatabase>().userDataDao()
}

/**
 * Builds from the application context, so the database never keeps a shorter-lived Context passed
 * into the scope. The file path comes from getDatabasePath("habits.db") and is checked before
 * Room.databaseBuilder runs. After the checks the builder gets SqliteDriver, Dispatchers.IO for
 * queries and write-ahead logging.
 */
val provideDatabase: (KoinScope, ParametersHolder) -> HabitDatabase = { scope, _ ->
    val applicationContext = scope.get<Context>().applicationContext
    val absolutePath = applicationContext.getDatabasePath("habits.db").absolutePath
    if (absolutePath.isBlank()) {
        // A blank resolved path stops construction here with the message below, before any builder
        // exists.
        throw IllegalArgumentException(
            "Cannot build a database with empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().",
        )
    }
    if (absolutePath == ":memory:") {
        // ":memory:" is SQLite's name for an in-memory database. A file-backed builder refuses it
        // and points to Room.inMemoryDatabaseBuilder() instead.
        throw IllegalArgumentException(
            "Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().",
        )
    }
    val builder = Room.databaseBuilder(applicationContext, HabitDatabase::class.java, absolutePath)
    builder.setDriver(SqliteDriver())
    val queryContext = Dispatchers.IO
    // Room dispatches queries on this context's dispatcher; setQueryCoroutineContext rejects a
    // context without one, and a builder already given executors.
    builder.setQueryCoroutineContext(queryContext)
    builder.setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
    builder.build()
}

// -- Infrastructure --

val provideAnalyticsConfig: (KoinScope, ParametersHolder) -> AnalyticsConfig = { _, _ ->
    AnalyticsConfig
}

/**
 * The config block fills the client's configuration; HttpClient then builds the engine from it and
 * closes the engine when the client's job completes.
 */
val provideHttpClient: (KoinScope, ParametersHolder) -> HttpClient = { scope, _ ->
    val configBlock = HabitStatisticsLambda(
        scope.get<HabitRepository>(),
        7,
        scope.get<AnalyticsTracker>(),
    )
    HttpClient(OkHttp, configBlock)
}

/**
 * Returns AnalyticsTracker itself rather than a new instance, so every resolution yields that same
 * object.
 */
val provideAnalytics: (KoinScope, ParametersHolder) -> AnalyticsTracker = { _, _ ->
    AnalyticsTracker
}

/**
 * Resolves AnalyticsTracker before touching AnalyticsRegistry. Each run also appends a new
 * JsonInterceptor to the shared interceptors list, so resolving this twice leaves two interceptors
 * registered.
 */
val provideJsonCodec: (KoinScope, ParametersHolder) -> DateConverter = { scope, _ ->
    scope.get<AnalyticsTracker>()
    val converter = DateConverter()
    AnalyticsRegistry.interceptors.add(JsonInterceptor())
    converter
}

/**
 * Takes nothing from the scope. Each call yields a new TimeFormatter for HabitsViewModel and
 * TemplateViewModel.
 */
val createFormatter: (KoinScope, ParametersHolder) -> TimeFormatter = { _, _ ->
    TimeFormatter()
}

// -- Platform helpers --

val createResourceHelper: (KoinScope, ParametersHolder) -> FileInfoHelper = { scope, _ ->
    FileInfoHelper(scope.get<Context>())
}

/**
 * Like the neighbouring helpers, this needs only the Context from the scope.
 */
val provideWidgetUpdater: (KoinScope, ParametersHolder) -> WidgetUpdater = { scope, _ ->
    WidgetUpdater(scope.get<Context>())
}

/**
 * Passes the scope's Context straight to InAppReviewManager. AccountViewModel is its consumer
 * here.
 */
val provideNotificationHelper: (KoinScope, ParametersHolder) -> InAppReviewManager = { scope, _ ->
    InAppReviewManager(scope.get<Context>())
}

/**
 * Passes the scope's Context to ReminderManager. HabitViewModel is its consumer here.
 */
val provideReminderManager: (KoinScope, ParametersHolder) -> ReminderManager = { scope, _ ->
    ReminderManager(scope.get<Context>())
}

// -- Data sources --

val provideHabitDataSource: (KoinScope, ParametersHolder) -> AuthService = { scope, _ ->
    AuthService(scope.get<HttpClient>())
}

/**
 * Combines the templateDao (typed FeatureFlags), the HttpClient and FileInfoHelper. Resolving it
 * builds both the database and the client if they do not exist yet.
 */
val provideHabitUseCases: (KoinScope, ParametersHolder) -> ProfileSyncer = { scope, _ ->
    ProfileSyncer(
        scope.get<FeatureFlags>(),
        scope.get<HttpClient>(),
        scope.get<FileInfoHelper>(),
    )
}

/**
 * Takes all three DAOs plus the HttpClient. It is the one class here that pairs habitDao,
 * userDataDao and iconDao with network access.
 */
val provideStatsUseCases: (KoinScope, ParametersHolder) -> HabitSyncRepository = { scope, _ ->
    HabitSyncRepository(
        scope.get<HabitStatisticsDao>(),
        scope.get<HabitDao>(),
        scope.get<StatisticsDao>(),
        scope.get<HttpClient>(),
    )
}

/**
 * Depends only on iconDao, so building it opens the database but never the HttpClient.
 */
val provideRemoteDataSource: (KoinScope, ParametersHolder) -> HabitSyncer = { scope, _ ->
    HabitSyncer(scope.get<StatisticsDao>())
}

// -- ViewModels --

val provideHabitOverviewViewModel: (KoinScope, ParametersHolder) -> HabitsViewModel = { scope, _ ->
    HabitsViewModel(
        scope.get<HabitRepository>(),
        scope.get<HabitSyncRepository>(),
        scope.get<ProfileSyncer>(),
        scope.get<TimeFormatter>(),
        scope.get<HabitSyncer>(),
        scope.get<WidgetUpdater>(),
        scope.get<AnalyticsTracker>(),
        scope.get<StatsRepository>(),
    )
}

/**
 * Mixes network auth (AuthService), ProfileSyncer and the settings-backed HabitRepository with the
 * single AnalyticsConfig instance.
 */
val provideHabitEditViewModel: (KoinScope, ParametersHolder) -> AuthViewModel = { scope, _ ->
    AuthViewModel(
        scope.get<AuthService>(),
        scope.get<ProfileSyncer>(),
        scope.get<HabitRepository>(),
        scope.get<AnalyticsConfig>(),
    )
}

/**
 * Receives iconDao directly as well as through HabitSyncer and HabitSyncRepository.
 */
val provideHomeViewModel: (KoinScope, ParametersHolder) -> HabitViewModel = { scope, _ ->
    HabitViewModel(
        scope.get<StatisticsDao>(),
        scope.get<HabitSyncer>(),
        scope.get<HabitSyncRepository>(),
        scope.get<ProfileSyncer>(),
        scope.get<ReminderManager>(),
        scope.get<AnalyticsConfig>(),
    )
}

/**
 * Resolves Dependencies from the scope by type, like every other argument.
 */
val provideReminderViewModel: (KoinScope, ParametersHolder) -> TemplateViewModel = { scope, _ ->
    TemplateViewModel(
        scope.get<TimeFormatter>(),
        scope.get<Dependencies>(),
        scope.get<HabitSyncer>(),
        scope.get<AnalyticsConfig>(),
    )
}

/**
 * Needs only Dependencies.
 */
val provideSettingsViewModel: (KoinScope, ParametersHolder) -> HabitViewModel2 = { scope, _ ->
    HabitViewModel2(scope.get<Dependencies>())
}

/**
 * Shares the same FileInfoHelper type as ProfileSyncer and adds InAppReviewManager for the review
 * prompt.
 */
val provideStatsViewModel: (KoinScope, ParametersHolder) -> AccountViewModel = { scope, _ ->
    AccountViewModel(
        scope.get<ProfileSyncer>(),
        scope.get<Dependencies>(),
        scope.get<InAppReviewManager>(),
        scope.get<FileInfoHelper>(),
        scope.get<AnalyticsConfig>(),
    )
}

/**
 * Built purely from the sync layer, with no repository or analytics dependency.
 */
val provideCategoryViewModel: (KoinScope, ParametersHolder) -> CategoryViewModel = { scope, _ ->
    CategoryViewModel(
        scope.get<HabitSyncRepository>(),
        scope.get<HabitSyncer>(),
    )
}

/**
 * Same Dependencies, HabitSyncer and AnalyticsConfig trio as TemplateViewModel, but without
 * TimeFormatter.
 */
val provideHabitDetailViewModel: (KoinScope, ParametersHolder) -> HabitStateHolder = { scope, _ ->
    HabitStateHolder(
        scope.get<Dependencies>(),
        scope.get<HabitSyncer>(),
        scope.get<AnalyticsConfig>(),
    )
}
