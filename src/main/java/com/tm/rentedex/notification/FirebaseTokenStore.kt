/*
 * Fetches the FCM registration token on an IO thread, saves it under "firebaseId" and then
 * triggers DeviceSyncScheduler.syncIfChanged; failures are only logged.
 */
package com.tm.rentedex.notification

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

object FirebaseTokenStore {

    suspend fun storeToken(context: Context) {
        try {
            val token = withContext(Dispatchers.IO) {
                // Blocks for at most 8 seconds; a timeout or a failed task throws and is logged
                // below.
                Tasks.await(FirebaseMessaging.getInstance().token, 8, TimeUnit.SECONDS)
            }
            // A blank token leaves the stored one unchanged; DeviceSyncScheduler.syncIfChanged runs only after a new token is
            // saved.
            if (!token.isNullOrBlank()) {
                SettingsStore(context).setOrRemovePref("firebaseId", token)
                DeviceSyncScheduler.syncIfChanged(context)
            }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            // Rethrown so that cancellation reaches the caller instead of being logged as a
            // failure.
            throw ce
        } catch (e: Exception) {
            Log.w("FirebaseTokenStore", "FCM token unavailable", e)
        }
    }
}
