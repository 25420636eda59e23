package com.sybelix.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.deps.Dependencies
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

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
}
