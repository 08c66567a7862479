/*
 * Turns incoming push messages into system notifications. onMessageReceived stores any popup
 * payload and picks the title and body in the stored language, falling back to the other language
 * and then to the message's own notification block. Messages without a type show nothing. With an
 * icon URL, the icon is loaded on the main thread and the notification is shown once, either with
 * the bitmap or without it after a timeout. onNewToken stores the token and asks for an immediate
 * device sync.
 */
package com.tm.rentedex.notification

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.edit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage

class TmFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // Only a non-blank popupAdv replaces the stored one, and a missing or blank value leaves
        // the earlier one in place.
        data["popupAdv"]?.takeIf { it.isNotBlank() }?.let { popupJson ->
            applicationContext.getSharedPreferences("popup", MODE_PRIVATE).edit {
                if (popupJson.isBlank()) {
                    remove("popupAdv")
                } else {
                    putString("popupAdv", popupJson)
                }
            }
        }
        // If the stored code equals the Russian code, the Russian keys are read first; anything
        // else, including no setting, reads the Turkmen keys first.
        val language = getSharedPreferences("app_settings", MODE_PRIVATE).getString("app_language", null)
        val isRussian = (if (language == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN) ==
            AppLanguage.RUSSIAN
        val titleKey = if (isRussian) "titleRu" else "title"
        val fallbackTitleKey = if (isRussian) "title" else "titleRu"
        val bodyKey = if (isRussian) "bodyRu" else "body"
        val fallbackBodyKey = if (isRussian) "body" else "bodyRu"
        // For Russian the order is titleRu, then title, then the notification block's title.
        val title = NotificationHelper.normalizeExtra(data[titleKey])
            ?: NotificationHelper.normalizeExtra(data[fallbackTitleKey])
            ?: message.notification?.title
        val body = NotificationHelper.normalizeExtra(data[bodyKey])
            ?: NotificationHelper.normalizeExtra(data[fallbackBodyKey])
            ?: message.notification?.body
        val type = data["type"]
        val id = NotificationHelper.normalizeExtra(data["id"])
        val code = NotificationHelper.normalizeExtra(data["code"])
        val eventId = NotificationHelper.normalizeExtra(data["eventId"])
        val openUrl = NotificationHelper.normalizeExtra(data["openUrl"])
        // Only the text "true", in any letter case, sets onlyText.
        val onlyText = data["onlyText"].equals("true", ignoreCase = true)
        val iconUrl = NotificationHelper.normalizeExtra(data["iconUrl"])
            ?: message.notification?.imageUrl?.toString()
            ?.let { NotificationHelper.normalizeExtra(it) }
        // A message without a type shows nothing, although its popup payload has already been
        // saved above.
        if (type.isNullOrBlank()) {
            return
        }
        val payload = PushPayload(title, body, type, id, code, eventId, openUrl, onlyText)
        if (iconUrl == null) {
            NotificationHelper.showNotification(this, payload, null)
            return
        }
        // Glide's into() must be called on the main thread, so the load is posted to the main
        // looper.
        val handler = Handler(Looper.getMainLooper())
        // Shows the notification only once: with the loaded icon or without it after the timeout.
        val completed = booleanArrayOf(false)
        fun complete(bitmap: Bitmap?) {
            if (completed[0]) {
                return
            }
            completed[0] = true
            NotificationHelper.showNotification(this, payload, bitmap)
        }
        handler.post {
            Glide.with(this).asBitmap().load(iconUrl)
                .into(
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resourceBitmap: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            complete(resourceBitmap)
                        }

                        // If the target is cleared before the timeout, the notification is shown
                        // without an icon.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            complete(null)
                        }
                    },
                )
        }
        // After 7 seconds the notification is shown without an icon unless a callback already
        // showed it. The callbacks and this timeout all run on the main looper, so the completed
        // flag is only read and set from that thread.
        handler.postDelayed({ complete(null) }, 7_000L)
    }

    override fun onNewToken(token: String) {
        // Blank tokens are ignored.
        if (token.isBlank()) {
            return
        }
        // A failure to store the token is only logged, and the sync is still requested.
        runCatching {
            SettingsStore(this).setOrRemovePref("firebaseId", token)
        }.onFailure {
            Log.w("TmFirebaseMessaging", "FCM token not stored", it)
        }
        DeviceSyncScheduler.syncNow(this)
    }
}
