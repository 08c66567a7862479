/*
 * Background job that reads the stored Firebase id from SettingsStore, hands it to
 * DeviceSyncWorker2.syncDevice and maps the SyncResult to a WorkManager result. A SAVED outcome
 * records the id under "reported" in the "device_sync" preferences. Cancellation is rethrown so
 * that WorkManager can stop the coroutine.
 */
package com.tm.rentedex.notification

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tm.rentedex.settings.SettingsStore
import java.util.concurrent.CancellationException

/**
 * Reports the Firebase id through DeviceSyncWorker2; every outcome but a retry under the limit
 * ends with Result.success().
 */
class DeviceSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            val appContext = applicationContext
            val settings = SettingsStore(appContext)
            // With no id stored the run ends as done rather than failed, so nothing is
            // rescheduled.
            val firebaseId = settings.getFirebaseId() ?: return Result.success()
            val sync = DeviceSyncWorker2(appContext, settings)
            when (sync.syncDevice(firebaseId)) {
                SyncResult.SAVED -> {
                    appContext
                        .applicationContext
                        .getSharedPreferences("device_sync", Context.MODE_PRIVATE)
                        .edit()
                        .putString("reported", firebaseId)
                        .apply()
                    Result.success()
                }
                SyncResult.DROPPED -> Result.success()
                // runAttemptCount starts at 0, so runs counted 0 through 7 ask for a retry and the
                // run counted 8 gives up.
                SyncResult.RETRY ->
                    if (runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.success()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Other errors are logged and mapped to Result.success(), never to a retry.
            Log.w(TAG, "Device sync work failed", e)
            Result.success()
        }
    }

    private companion object {
        const val TAG = "DeviceSync"
        const val MAX_ATTEMPTS = 8
    }
}
