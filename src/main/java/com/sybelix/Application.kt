/*
 * Starts dependency injection when the process starts, then queues the daily habit worker.
 * onCreate hands the KoinApplication to start, which sets an info-level Android logger, registers
 * this object as the Context and Application, sets up WorkManager with a worker factory that
 * delegates to Koin, and only then loads the twelve app modules.
 */
package com.sybelix

import android.content.Context
import app.di.appModule
import app.di.billingModule
import app.di.daoModule
import app.di.dataStoreModule
import app.di.databaseModule
import app.di.networkModule
import app.di.notificationModule
import app.di.repositoryModule
import app.di.useCaseModule
import app.di.viewModelModule
import app.di.widgetModule
import app.di.workerModule
import com.sybelix.workmanager.GenerateTodayHabitsWorker
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager
import org.koin.android.logger.AndroidLogger
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Starts Koin with the start body (the lines of app/functions/SwitchLambda.kt kind 28, which stays
 * out of the build: see README).
 */
class Application : android.app.Application() {
    override fun onCreate() {
        super.onCreate()
        // startKoin runs this block at once, so WorkManager is set up before the worker is queued
        // on the next line.
        startKoin { start(this) }
        GenerateTodayHabitsWorker.enqueue(this)
    }

    private fun start(koinApplication: KoinApplication) {
        val logLevel = Level.INFO
        val koin = koinApplication.koin
        val logger: Logger = AndroidLogger()
        logger.level = logLevel
        koinApplication.logger(logger)
        val application = this
        if (logger.isAt(logLevel)) {
            logger.log(logLevel, "[init] declare Android Context")
        }
        // This module is loaded first so that the Context lookup for WorkManager below can
        // resolve; the true argument lets it override an existing definition.
        koin.loadModules(listOf(module { single { application } binds arrayOf(Context::class, android.app.Application::class) }), true)
        val workerFactory = DelegatingWorkerFactory()
        // Workers are built through Koin's factory, so the workers that the modules declare get
        // their dependencies injected.
        workerFactory.addFactory(KoinWorkerFactory())
        val builder = Configuration.Builder()
        builder.setWorkerFactory(workerFactory)
        val configuration = builder.build()
        WorkManager.initialize(koin.get<Context>(Context::class, null, null), configuration)
        koinApplication.modules(listOf<Module>(appModule, databaseModule, daoModule, repositoryModule, useCaseModule, viewModelModule, networkModule, dataStoreModule, notificationModule, workerModule, billingModule, widgetModule))
    }
}
