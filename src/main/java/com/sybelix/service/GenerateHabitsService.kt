package com.sybelix.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.di2.AppUtil
import app.tasks.ServiceLazyInitializer
import app.tasks.StartGeneration
import r7.A0_2
import r7.F_2
import w7.c_2
import y7.d_2

class GenerateHabitsService : Service() {

    init {
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLazyInitializer(this, 0))
    }

    /**
     * The scope's context includes this job, so cancelling the job in onDestroy also cancels
     * generation tasks launched in it.
     */
    val job: A0_2 = F_2.e()

    val scope: c_2 = F_2.c(AppUtil.plusContext(d_2.c, job))

    override fun onDestroy() {
        super.onDestroy()
        job.e(null)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        // Each START launches a further generation task; intents with any other action, or a null
        // intent, launch nothing.
        if (action == "START") {
            val task = StartGeneration(this, null)
            F_2.A(scope, null, task, 3)
        } else if (action == "STOP") {
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
