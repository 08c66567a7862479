/*
 * Enqueues the token report as unique work named device_sync, so at most one such job waits at a
 * time, and it runs only with a network connection. syncNow replaces any waiting job.
 * syncIfChanged compares the stored token with the last reported one and leaves a waiting job in
 * place.
 */
package com.tm.rentedex.notification

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tm.rentedex.notification.DeviceSyncWorker
import com.tm.rentedex.settings.SettingsStore

/** Schedules the report of this device's push token (DeviceSyncWorker). */
object DeviceSyncScheduler {

    private const val WORK_NAME = "device_sync"

    /** Reports the token again, e.g. after a sign-in or a new token. */
    @JvmStatic
    fun syncNow(context: Context) {
        enqueue(context, ExistingWorkPolicy.REPLACE)
    }

    /** Reports the stored token unless that very token was reported already. */
    @JvmStatic
    fun syncIfChanged(context: Context) {
        val appContext = context.applicationContext
        val token = SettingsStore(appContext).getFirebaseId()
        // Reads what was last reported; a missing entry is null, so any stored token then counts
        // as changed.
        val reported = appContext.getSharedPreferences("device_sync", Context.MODE_PRIVATE)
            .getString("reported", null)
        // No stored token means nothing to send.
        if (token != null && token != reported) enqueue(appContext, ExistingWorkPolicy.KEEP)
    }

    private fun enqueue(context: Context, policy: ExistingWorkPolicy) {
        val request = OneTimeWorkRequest.Builder(DeviceSyncWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(WORK_NAME, policy, request)
    }
}
