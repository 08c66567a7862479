package com.tm.rentedex.notification

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.t_2
import com.tm.rentedex.settings.SettingsStore
import java.util.concurrent.CancellationException

/**
 * Reports the Firebase id through DeviceSyncWorker2; every outcome but a retry under the limit
 * ends with t_2.a().
 */
class DeviceSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun f(): Result {
        return try {
            val appContext = applicationContext
            val settings = SettingsStore(appContext)
            // Without a Firebase id there is nothing to report, so no retry.
            val firebaseId = settings.getFirebaseId() ?: return t_2.a()
            val sync = DeviceSyncWorker2(appContext, settings)
            when (sync.syncDevice(firebaseId)) {
                DeviceSyncWorker2.Status.REPORTED -> {
                    // Records the reported id under "reported" in the device_sync preferences.
                    appContext
                        .applicationContext
                        .getSharedPreferences("device_sync", Context.MODE_PRIVATE)
                        .edit()
                        .putString("reported", firebaseId)
                        .apply()
                    t_2.a()
                }
                DeviceSyncWorker2.Status.IGNORED -> t_2.a()
                DeviceSyncWorker2.Status.RETRY ->
                    if (runAttemptCount < MAX_ATTEMPTS) Result.retry() else t_2.a()
            }
        } catch (e: CancellationException) {
            // Rethrown so the catch-all below does not swallow a stopped worker.
            throw e
        } catch (e: Throwable) {
            // Other errors are logged and mapped to t_2.a(), never to a retry.
            Log.w(TAG, "Device sync work failed", e)
            t_2.a()
        }
    }

    private companion object {
        const val TAG = "DeviceSync"
        const val MAX_ATTEMPTS = 8
    }
}
