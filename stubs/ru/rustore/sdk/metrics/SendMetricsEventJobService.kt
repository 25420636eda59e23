/*
 * STAND-IN for the RuStore app-store SDK (metrics job), which is not served. It sends nothing:
 * each run finishes at once.
 */
package ru.rustore.sdk.metrics.internal.presentation

import android.app.job.JobParameters
import android.app.job.JobService

class SendMetricsEventJobService : JobService() {
    /** Set once the job has reported its end itself. */
    @JvmField
    var c: Boolean = false

    override fun onStartJob(params: JobParameters?): Boolean = false
    override fun onStopJob(params: JobParameters?): Boolean = false
}
