package com.sybelix.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.data.Dependencies
import app.util.performRequest

class GenerateTodayHabitsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val repository: Dependencies
) : CoroutineWorker(context, workerParams) {

    /**
     * Always reports success. An exception thrown by performRequest propagates, and
     * CoroutineWorker then marks the work failed.
     */
    override suspend fun doWork(): Result {
        repository.performRequest()
        return Result.success()
    }
}
