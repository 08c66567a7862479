/*
 * Decides whether the app settings must be fetched again and, if so, posts device details to the
 * settings endpoint and saves the reply. A cached copy counts as fresh when "changed" is false and
 * the stored fetch time is at most one day old. In that case it returns SettingsResultReady
 * without a request. Any exception from the request, JSON parsing or saving becomes a Failure
 * instead of propagating.
 */
package com.tm.rentedex.settings

import android.os.Build
import com.tm.rentedex.network.ApiEndpoints
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal suspend fun SettingsModule.FetchSettingsSuspend(): Result {
        val prefs = settings.prefs

        // A missing "changed" key defaults to true, so the cache check is skipped until the flag
        // is stored as false.
        if (!prefs.getBoolean("changed", true)) {
            val dateStr = prefs.getString("settingsGetTime", null)
            if (dateStr != null) {
                try {
                    val lastFetch = settings.timestampFormat.parse(dateStr)
                    if (lastFetch != null) {
                        // toDays truncates, so an age of 47 hours gives 1 and still counts as
                        // fresh, while 48 hours gives 2 and triggers a fetch.
                        val daysDiff = TimeUnit.MILLISECONDS.toDays(Date().time - lastFetch.time)
                        if (daysDiff <= 1) {
                            return SettingsResultReady
                        }
                    }
                } catch (e: Exception) {
                    // Invalid format, ignore
                }
            }
        }

        return try {
            val params = ApiEndpoints.params(
                Pair("query.dev_id", settings.getAndroidId()),
                Pair("query.firebase_id", settings.getFirebaseId()),
                Pair("query.app_version", "4.0.7"),
                Pair("query.app_type", "android"),
                Pair("query.exclude_multiple_items", "false"),
                Pair("query.device", settings.getDeviceName()),
                Pair("query.os_version", Build.VERSION.RELEASE ?: "")
            )
            val response = network.postRequest("path.app_settings_v1", params = params)
            settings.saveSettings(JSONObject(response))
            Success.INSTANCE
        } catch (e: Exception) {
            Failure(e)
        }
    }
