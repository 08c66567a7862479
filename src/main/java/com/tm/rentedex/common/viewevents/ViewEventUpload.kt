/*
 * Enqueues one network-constrained WorkManager job under the fixed name view_events.
 */
package com.tm.rentedex.common.viewevents

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tm.rentedex.common.viewevents.ViewEventWorker

/** Schedules the upload of the recorded views (ViewEventWorker). */
object ViewEventUpload {

    /** Sends the views recorded so far once the device is online; a pending upload is kept. */
    @JvmStatic
    fun schedule(context: Context) {
        val request = OneTimeWorkRequest.Builder(ViewEventWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // KEEP drops this request while a job with that name is still queued or running, so
        // repeated calls do not pile up uploads. Passing the application context keeps no activity
        // referenced.
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniqueWork("view_events", ExistingWorkPolicy.KEEP, request)
    }
}
