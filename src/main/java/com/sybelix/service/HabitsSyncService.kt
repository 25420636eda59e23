package com.sybelix.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.tasks.ServiceLazyInitializer
import app.tasks.SyncHabits
import r7.F_2
import r7.P_2
import r7.q0_2
import r7.y0_2
import w7.c_2

class HabitsSyncService : Service() {

    private val tag: String = "sync"
    private var syncJob: y0_2? = null

    val dependency: Any = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLazyInitializer(this, 1))

    private val scope: c_2 = F_2.c(P_2.a)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        val str = tag
        Log.i(str, "onDestroy service")
        // Stays null when no START has arrived, so there is nothing to cancel.
        val job: q0_2? = this.syncJob
        if (job != null) {
            job.e(null)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        if (action == "START") {
            // Cancels any earlier sync before launching one for this intent. The new job is kept
            // so that the next START and onDestroy can cancel it.
            val previousJob = this.syncJob
            if (previousJob != null) {
                previousJob.e(null)
            }

            val task = SyncHabits(this, intent, null)
            val newJob: y0_2 = F_2.A(scope, null, task, 3)

            this.syncJob = newJob
        } else if (action == "STOP") {
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
