package com.tm.rentedex.notification

import android.content.Context
import android.os.Build
import android.util.Log
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.notification.SyncResult.DROPPED
import com.tm.rentedex.notification.SyncResult.RETRY
import com.tm.rentedex.notification.SyncResult.SAVED
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Syncs this install's device registration with the backend.
 */
class DeviceSyncWorker2(
    private val appContext: Context,
    private val settings: SettingsStore,
) {

    /** Puts [value] under [key], trimmed and capped in length, unless it ends up empty. */
    private fun JSONObject.putTrimmed(key: String, value: String?) {
        // "  abc  " is stored as "abc". A null or all-blank value leaves the key out rather than
        // storing an empty string.
        value?.trim()?.take(DEVICE_FIELD_MAX_LENGTH)?.takeIf { it.isNotEmpty() }?.let {
            put(key, it)
        }
    }

    /**
     * Builds the device document posted to the backend, or `null` when the
     * sync is pointless (no identifier, or no token to act on).
     */
    private fun buildPayload(token: String): String? {
        // Without the app identifier there is no device to register.
        val androidId = settings.androidId.trim()
        // Returning null here makes syncDevice report DROPPED without any request.
        if (androidId.isEmpty() || token.isBlank()) return null

        val data = JSONObject().apply {
            putTrimmed(KEY_DEV_ID, androidId)
            putTrimmed(KEY_FIREBASE_ID, token)
            putTrimmed(KEY_APP_VERSION, "4.0.7")
            putTrimmed(KEY_APP_TYPE, APP_TYPE)
            putTrimmed(KEY_OS_VERSION, Build.VERSION.RELEASE)
            putTrimmed(KEY_API_LEVEL, Build.VERSION.SDK_INT.toString())
            // If reading the device name throws, the field is simply omitted.
            putTrimmed(KEY_DEVICE, runCatching { SettingsStore.deviceName() }.getOrNull())
            putTrimmed(KEY_MODEL, Build.MODEL)
        }

        // The document is only sent when firebaseId survived trimming.
        return if (data.optString(KEY_FIREBASE_ID).isBlank()) null else data.toString()
    }

    /** Sends the update and maps what came back to a [SyncResult]. */
    suspend fun syncDevice(token: String): SyncResult {
        return try {
            val data = buildPayload(token) ?: return DROPPED
            ApiRepository(appContext, settings).sendDeviceUpdate(data)
            SAVED
        } catch (requestError: CancellationException) {
            throw requestError
        } catch (requestError: HttpException) {
            val code = requestError.code()
            // 5xx answers are server-side and worth retrying. Any other status would repeat, so it
            // is dropped and logged.
            if (code in 500..599) RETRY else DROPPED.also {
                Log.w(TAG, "Device update answered $code")
            }
        } catch (requestError: IOException) {
            // Network I/O failures are treated as transient.
            RETRY
        } catch (throwable: Throwable) {
            // Anything unexpected is logged and dropped, never retried.
            Log.w(TAG, "Device update failed", throwable)
            DROPPED
        }
    }

    private companion object {
        const val TAG = "DeviceSync"
        /**
         * Upper bound in characters for each field value.
         */
        const val DEVICE_FIELD_MAX_LENGTH = 255
        const val KEY_DEV_ID = "devId"
        const val KEY_FIREBASE_ID = "firebaseId"
        const val KEY_APP_VERSION = "appVersion"
        const val KEY_APP_TYPE = "appType"
        const val KEY_OS_VERSION = "osVersion"
        const val KEY_API_LEVEL = "apiLevel"
        const val KEY_DEVICE = "device"
        const val KEY_MODEL = "model"
        const val APP_TYPE = "android"
    }
}
