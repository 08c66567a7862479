/*
 * Sends all stored popup and notification history to the server in one JSON request and deletes
 * the uploaded records only when the reply reports success. Realm results are first copied into
 * PendingPopup and PendingNotification values, and those same lists later choose which records to
 * delete. Failures leave the records in place for a later call.
 */
package com.tm.rentedex.popup

import android.util.Log
import com.tm.rentedex.realmModels.NotificationHistory
import com.tm.rentedex.realmModels.PopupHistory
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query
import kotlinx.coroutines.CancellationException
import org.json.JSONArray
import org.json.JSONObject

class PopupHistoryUploader(private val manager: PopupSettingsManager) {
    suspend fun upload() {
        val popups = RealmProvider.get().query<PopupHistory>().find().map {
            PendingPopup(it.openTime, it.clickTime, it.id, it.isClicked)
        }
        val notifications = RealmProvider.get().query<NotificationHistory>().find().map {
            PendingNotification(
                it.receiveTime, it.openTime, it.code, it.appVersion, it.isOpened
            )
        }
        // Nothing stored means no request is made.
        if (popups.isEmpty() && notifications.isEmpty())
            return
        val body = JSONObject()
        body.put("devId", manager.settings.deviceId())
        body.put("appType", "android")
        body.put("appVersion", "4.0.7")
        if (popups.isNotEmpty()) {
            val array = JSONArray()
            for (i in popups) {
                // numeric ids are sent as numbers, others as strings
                val idNum = i.id.toLongOrNull()
                // For example "007" is sent as the number 7 and "a7" stays a string.
                array.put(
                    JSONObject().put("openTime", i.openTime)
                        .put("id", idNum ?: i.id)
                        .put("isClicked", i.clicked)
                        .also {
                            // clickTime is only included for clicked popups.
                            if (i.clicked)
                                it.put("clickTime", i.clickTime)
                        }
                )
            }
            body.put("popups", array)
        }
        if (notifications.isNotEmpty()) {
            val array = JSONArray()
            for (i in notifications) {
                val json = JSONObject()
                    .put("receiveTime", i.receiveTime)
                    .put("openTime", i.openTime)
                    .put("isOpened", i.opened)
                    .put("code", i.code)
                    .also {
                        val version = i.appVersion
                        if (!version.isNullOrBlank())
                            it.put("appVersion", version)
                    }
                array.put(json)
            }
            body.put("notifications", array)
        }
        // firebaseId is optional in the body and left out when null or blank.
        manager.settings.firebaseId().let {
            if (!it.isNullOrBlank())
                body.put("firebaseId", it)
        }
        try {
            manager.network.postJson(
                "path.save_notify_stat_list", body = body.toString()
            ).let {
                // optBoolean yields false when status is missing or not a true value, so nothing
                // is deleted then.
                if (JSONObject(it).optBoolean("status"))
                    RealmProvider.get().write {
                        // Records are matched by the openTime and receiveTime values that were
                        // uploaded, not by object identity.
                        delete(query<PopupHistory>("openTime IN $0",
                            popups.map { it.openTime }).find())
                        delete(query<NotificationHistory>("receiveTime IN $0",
                            notifications.map { it.receiveTime }).find())
                    }
            }
        }
        catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being logged as an upload
            // failure.
            throw e
        }
        catch (e: Exception) {
            // Network or JSON errors are only logged; stored history stays for the next attempt.
            Log.w("PopupRepository", "Failed to upload popup history", e)
        }
    }
}
