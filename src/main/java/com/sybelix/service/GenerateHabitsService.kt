/*
 * Started service that runs habit generation. A START intent launches StartGeneration on the IO
 * dispatcher in a scope bound to the service's job. STOP stops the service, and onDestroy cancels
 * that job and with it any generation still running.
 */
package com.sybelix.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.tasks.StartGeneration
import app.deps.Dependencies
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class GenerateHabitsService : Service() {

    init {
        inject<Dependencies>()
    }

    val job: CompletableJob = Job()

    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    override fun onDestroy() {
        super.onDestroy()
        job.cancel(null)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        // Each START launches another generation without cancelling earlier ones, so repeated
        // START intents can run side by side until the job is cancelled.
        if (action == "START") {
            val task = StartGeneration(this)
            scope.launch(block = task)
        } else if (action == "STOP") {
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
