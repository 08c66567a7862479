/*
 * Posts device and app info plus any stored change markers to the settings endpoint and hands the
 * parsed JSON reply to PopupSettingsManager.applyPopupJson.
 */
package com.tm.rentedex.popup

import android.util.Log
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

class SettingsSyncAction(private val manager: PopupSettingsManager) {
    suspend fun run() {
        val params = mutableMapOf(
            "devId" to manager.settings.deviceId(),
            "appType" to "android", "appVersion" to "4.0.7"
        )
        // The two markers come from different stores, settings.prefs and preferences, and are sent
        // only when non-blank.
        manager.settings.prefs.getString("lastChanged", null)?.let {
            if (it.isNotBlank())
                params["lastChanged"] = it
        }
        manager.preferences.getString("lastPopupChanged", null)?.let {
            if (it.isNotBlank())
                params["lastPopupChanged"] = it
        }
        try {
            PopupSettingsManager.applyPopupJson(
                manager,
                JSONObject(
                    manager.network.postRequest(
                        "path.settings_changed_v1", params = params
                    )
                )
            )
        }
        catch (e: CancellationException) {
            // Cancellation is rethrown; other errors, including an unparsable reply, are logged
            // and the sync is skipped.
            throw e
        }
        catch (e: Exception) {
            Log.w("PopupRepository", "Failed to check settings for a popup", e)
        }
    }
}
