package com.sybelix

import app.functions.SwitchLambda
import com.sybelix.workmanager.GenerateTodayHabitsWorker
import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration

/** Starts Koin with the start body (SwitchLambda kind 28). */
class Application : android.app.Application() {
    override fun onCreate() {
        super.onCreate()
        @Suppress("UNCHECKED_CAST")
        startKoin(SwitchLambda(28, this) as KoinAppDeclaration)
        GenerateTodayHabitsWorker.enqueue(this)
    }
}
