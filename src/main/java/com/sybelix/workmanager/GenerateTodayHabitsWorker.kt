package com.sybelix.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.deps.Dependencies
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import java.util.concurrent.TimeUnit

class GenerateTodayHabitsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val repository: Dependencies
) : CoroutineWorker(context, workerParams) {

    /**
     * Always reports success. An exception thrown by generateTodayHabits propagates, and
     * CoroutineWorker then marks the work failed.
     */
    override suspend fun doWork(): Result {
        repository.generateTodayHabits(Clock.System.todayIn(TimeZone.currentSystemDefault()))
        return Result.success()
    }

    companion object {
        /**
         * Enqueues the generation once a day from the next midnight on (an enqueued one is kept);
         * the start calls it once WorkManager is initialized. GenerateHabitsService covers the day
         * the app is opened.
         */
        fun enqueue(context: Context) {
            val zone = TimeZone.currentSystemDefault()
            val midnight = Clock.System.todayIn(zone).plus(1, DateTimeUnit.DAY).atStartOfDayIn(zone)
            val request = PeriodicWorkRequestBuilder<GenerateTodayHabitsWorker>(1, TimeUnit.DAYS)
                .setInitialDelay((midnight - Clock.System.now()).inWholeMilliseconds, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("GenerateTodayHabitsWorker", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
