/*
 * Started service that runs habit sync on Dispatchers.Default and tracks at most one job. START
 * cancels the previous job and launches SyncHabits with this service and the intent. STOP stops
 * the service, and onDestroy logs and cancels the current job.
 */
package com.sybelix.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.tasks.SyncHabits
import app.deps.Dependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class HabitsSyncService : Service() {

    private val tag: String = "sync"
    /**
     * Null until the first START; after that, always the most recently launched sync.
     */
    private var syncJob: Job? = null

    val dependency: Any = inject<Dependencies>()

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        val str = tag
        Log.i(str, "onDestroy service")
        val job: Job? = this.syncJob
        if (job != null) {
            job.cancel(null)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        if (action == "START") {
            val previousJob = this.syncJob
            if (previousJob != null) {
                // Cancellation is cooperative, so the old sync may still be finishing while the
                // new one starts.
                previousJob.cancel(null)
            }

            val task = SyncHabits(this, intent)
            val newJob: Job = scope.launch(block = task)

            this.syncJob = newJob
        } else if (action == "STOP") {
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
