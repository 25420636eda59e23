package app.di

import android.content.Context
import app.analytics.AnalyticsRegistry
import app.analytics.AnalyticsTracker
import app.callback.CompletionCallback
import app.config.FeatureFlags
import app.database.CheckinDao
import app.database.HabitDao
import app.database.HabitStatisticsDao
import app.database.HabitStatisticsLambda
import app.database.ReminderDao
import app.database.StatisticsDao
import app.database.StreakDao
import app.db.RoomDatabaseBuilder
import app.deps.Dependencies
import app.engine.EngineConfig
import app.engine.EngineDefaults
import app.engine.EngineInstance
import app.habit.AccountViewModel
import app.habit.AuthViewModel
import app.habit.HabitViewModel
import app.habit.HabitsViewModel
import app.habit.SettingsViewModel
import app.habit.TemplateViewModel
import app.habit.sync.AuthService
import app.habit.sync.HabitSyncRepository
import app.habit.sync.HabitSyncer
import app.habit.sync.ProfileSyncer
import app.http.HttpClientBuilder
import app.http.HttpClientImpl
import app.json.DateConverter
import app.json.JsonInterceptor
import app.koin.KoinScope
import app.main.AnalyticsConfig
import app.parameter.ParametersHolder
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
import com.sybelix.db.HabitDatabase
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

// -- Repositories --

val provideHabitRepo: (KoinScope, ParametersHolder) -> HabitRepository = { scope, _ ->
    HabitRepository(scope.get<SettingsStore>(Qualifiers.habitStore))
}

/**
 * Each repository is given the store bound to its own qualifier, so they never read each other's
 * keys.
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
 * The index passed to DataStoreFileProducer is all that separates these stores. Two providers
 * using the same index would share one backing store.
 */
val provideStorage: (KoinScope, ParametersHolder) -> SettingsStore = { scope, _ ->
    Qualifiers.createDataStore(DataStoreFileProducer(scope.get<Context>(), 2))
}

val provideAlarmStorage: (KoinScope, ParametersHolder) -> SettingsStore = { scope, _ ->
    Qualifiers.createDataStore(DataStoreFileProducer(scope.get<Context>(), 1))
}

// -- Database --

val provideHabitDao: (KoinScope, ParametersHolder) -> HabitDao = { scope, _ ->
    scope.get<HabitDatabase>().habitDao()
}

/**
 * Every DAO is taken from the one HabitDatabase in scope, so all of them share its connection and
 * query context.
 */
val provideStreakDao: (KoinScope, ParametersHolder) -> StreakDao = { scope, _ ->
    scope.get<HabitDatabase>().streakDao()
}

val provideCheckinDao: (KoinScope, ParametersHolder) -> CheckinDao = { scope, _ ->
    scope.get<HabitDatabase>().checkinDao()
}

val provideReminderDao: (KoinScope, ParametersHolder) -> ReminderDao = { scope, _ ->
    scope.get<HabitDatabase>().reminderDao()
}

/**
 * Builds the single on-disk habits database under the app's database directory. The application
 * context is used so the database never holds an Activity.
 */
val provideDatabase: (KoinScope, ParametersHolder) -> HabitDatabase = { scope, _ ->
    val applicationContext = scope.get<Context>().applicationContext
    val absolutePath = applicationContext.getDatabasePath("habits.db").absolutePath
    if (absolutePath.isBlank()) {
        // A blank name has no file to open. In-memory databases go through a separate builder, not
        // this path.
        throw IllegalArgumentException(
            "Cannot build a database with empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().",
        )
    }
    if (absolutePath == ":memory:") {
        // ":memory:" is SQLite's reserved name for a transient in-memory database, so it cannot
        // stand for the on-disk file.
        throw IllegalArgumentException(
            "Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().",
        )
    }
    val builder = RoomDatabaseBuilder(HabitDatabase::class, absolutePath, applicationContext)
    builder.driver = SqliteDriver()
    val queryContext = Dispatchers.IO
    // The builder takes either executors or a coroutine context, and the context must hold a dispatcher
    if (builder.queryExecutor != null || builder.transactionExecutor != null) {
        // The builder accepts either executors or a coroutine context, not both, so any executor
        // already set rules out the context below.
        throw IllegalArgumentException(
            "This builder has already been configured with an Executor. A RoomDatabase canonly be configured with either an Executor or a CoroutineContext.",
        )
    }
    if (queryContext[ContinuationInterceptor] == null) {
        // Room dispatches queries on this context's interceptor. Dispatchers.IO is a
        // CoroutineDispatcher and passes, but a context without one is rejected.
        throw IllegalArgumentException("It is required that the coroutine context contain a dispatcher.")
    }
    builder.queryCoroutineContext = queryContext
    builder.journalMode = 3
    builder.build()
}

// -- Infrastructure --

val provideAnalyticsConfig: (KoinScope, ParametersHolder) -> AnalyticsConfig = { _, _ ->
    AnalyticsConfig
}

/**
 * Order matters here. The config block fills the client builder first. The engine defaults are
 * then set before the engine block runs, so that block can override them.
 */
val provideHttpClient: (KoinScope, ParametersHolder) -> HttpClientImpl = { scope, _ ->
    val configBlock = HabitStatisticsLambda(
        scope.get<HabitRepository>(),
        7,
        scope.get<AnalyticsTracker>(),
    )
    val clientConfig = HttpClientBuilder()
    configBlock.invoke(clientConfig)
    val engineBlock = clientConfig.engineBlock
    val engineConfig = EngineConfig()
    engineConfig.setup = EngineDefaults.setup
    engineConfig.extraSetup = EngineDefaults.extraSetup
    engineBlock.invoke(engineConfig)
    val engine = EngineInstance(engineConfig)
    val client = HttpClientImpl(engine, clientConfig)
    // Hand the engine to a callback that runs when the client's job completes
    client.coroutineContext[Job]!!.invokeOnCompletion(CompletionCallback(25, engine))
    client
}

/**
 * The same AnalyticsTracker object is returned on every resolution.
 */
val provideAnalytics: (KoinScope, ParametersHolder) -> AnalyticsTracker = { _, _ ->
    AnalyticsTracker
}

/**
 * The tracker is resolved first so it exists before the interceptor is registered, and its value
 * is not kept. Each run of this provider adds another JsonInterceptor to the shared list, so it
 * must be resolved at most once.
 */
val provideJsonCodec: (KoinScope, ParametersHolder) -> DateConverter = { scope, _ ->
    scope.get<AnalyticsTracker>()
    val converter = DateConverter()
    AnalyticsRegistry.interceptors.add(JsonInterceptor())
    converter
}

val createFormatter: (KoinScope, ParametersHolder) -> TimeFormatter = { _, _ ->
    TimeFormatter()
}

// -- Platform helpers --

val createResourceHelper: (KoinScope, ParametersHolder) -> FileInfoHelper = { scope, _ ->
    FileInfoHelper(scope.get<Context>())
}

val provideWidgetUpdater: (KoinScope, ParametersHolder) -> WidgetUpdater = { scope, _ ->
    WidgetUpdater(scope.get<Context>())
}

val provideNotificationHelper: (KoinScope, ParametersHolder) -> InAppReviewManager = { scope, _ ->
    InAppReviewManager(scope.get<Context>())
}

/**
 * This provider needs ReminderRepository, which in turn needs the reminder store to be bound.
 */
val provideReminderManager: (KoinScope, ParametersHolder) -> ReminderManager = { scope, _ ->
    ReminderManager(scope.get<ReminderRepository>(), scope.get<Context>())
}

// -- Data sources --

val provideHabitDataSource: (KoinScope, ParametersHolder) -> AuthService = { scope, _ ->
    AuthService(scope.get<HttpClientImpl>())
}

val provideHabitUseCases: (KoinScope, ParametersHolder) -> ProfileSyncer = { scope, _ ->
    ProfileSyncer(
        scope.get<FeatureFlags>(),
        scope.get<HttpClientImpl>(),
        scope.get<FileInfoHelper>(),
    )
}

/**
 * It resolves three DAOs and the HTTP client, so the database and client are both built before
 * this object exists.
 */
val provideStatsUseCases: (KoinScope, ParametersHolder) -> HabitSyncRepository = { scope, _ ->
    HabitSyncRepository(
        scope.get<HabitStatisticsDao>(),
        scope.get<HabitDao>(),
        scope.get<StatisticsDao>(),
        scope.get<HttpClientImpl>(),
    )
}

val provideRemoteDataSource: (KoinScope, ParametersHolder) -> HabitSyncer = { scope, _ ->
    HabitSyncer(scope.get<StatisticsDao>())
}

// -- ViewModels --

val provideHabitOverviewViewModel: (KoinScope, ParametersHolder) -> HabitsViewModel = { scope, _ ->
    HabitsViewModel(
        scope.get<HabitRepository>(),
        scope.get<Dependencies>(),
        scope.get<ProfileSyncer>(),
        scope.get<TimeFormatter>(),
        scope.get<HabitSyncer>(),
        scope.get<WidgetUpdater>(),
        scope.get<AnalyticsTracker>(),
        scope.get<StatsRepository>(),
    )
}

val provideHabitEditViewModel: (KoinScope, ParametersHolder) -> HabitViewModel = { scope, _ ->
    HabitViewModel(
        scope.get<AuthService>(),
        scope.get<ProfileSyncer>(),
        scope.get<HabitRepository>(),
        scope.get<AnalyticsConfig>(),
    )
}

val provideHomeViewModel: (KoinScope, ParametersHolder) -> AccountViewModel = { scope, _ ->
    AccountViewModel(
        scope.get<StatisticsDao>(),
        scope.get<HabitSyncer>(),
        scope.get<Dependencies>(),
        scope.get<ProfileSyncer>(),
        scope.get<ReminderManager>(),
        scope.get<AnalyticsConfig>(),
    )
}

val provideReminderViewModel: (KoinScope, ParametersHolder) -> TemplateViewModel = { scope, _ ->
    TemplateViewModel(
        scope.get<TimeFormatter>(),
        scope.get<Dependencies>(),
        scope.get<HabitSyncer>(),
        scope.get<AnalyticsConfig>(),
    )
}

val provideSettingsViewModel: (KoinScope, ParametersHolder) -> SettingsViewModel = { scope, _ ->
    SettingsViewModel(scope.get<Dependencies>())
}

val provideStatsViewModel: (KoinScope, ParametersHolder) -> AuthViewModel = { scope, _ ->
    AuthViewModel(
        scope.get<ProfileSyncer>(),
        scope.get<Dependencies>(),
        scope.get<InAppReviewManager>(),
        scope.get<FileInfoHelper>(),
        scope.get<AnalyticsConfig>(),
    )
}
