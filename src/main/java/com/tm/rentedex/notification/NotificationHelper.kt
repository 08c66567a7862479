/*
 * Turns a push payload into a posted notification whose tap opens the screen the payload names.
 * showNotification stores the payload fields as intent extras, and buildIntents reads them back,
 * normalizes them and maps the type to activity intents for PendingIntent.getActivities. A request
 * code derived from the payload id doubles as the notification id. Posting also stores any push
 * code through writeRealemCode and logs a display event to Firebase Analytics.
 */
package com.tm.rentedex.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailIntents
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailIntents
import navigation.NewsDetailsIntents
import com.tm.rentedex.myProducts.cars.detail.MyCarProductDetailIntents
import com.google.firebase.analytics.FirebaseAnalytics
import com.tm.rentedex.MainActivity
import com.tm.rentedex.NotificationChannelFactory
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdViewActivity
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.carProduct.detail.CarProductDetails
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.otherProduct.detail.OtherProductDetails
import com.tm.rentedex.settings.SettingsStore
import app.rentedex.support.RentedexUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

object NotificationHelper {

    @JvmField
    val items = LinkedHashSet<Any?>()

    fun showNotification(service: TmFirebaseMessagingService, payload: PushPayload, bitmap: Bitmap?) {
        val notId = payload.id

        // Only non-null fields become extras, except type, which is always put; buildIntents later
        // treats blank or "null" strings as absent too.
        val tapIntent = Intent().apply {
            putExtra("type", payload.type)
            payload.id?.let { putExtra("id", it) }
            payload.openUrl?.let { putExtra("openUrl", it) }
            payload.title?.let { putExtra("title", it) }
            payload.code?.let { putExtra("code", it) }
            payload.eventId?.let { putExtra("eventId", it) }
        }

        // The last three characters of the id give the code: "1234567" gives 567, while "ab12cd"
        // yields "2cd", which fails to parse, so the code is 10. Ids of four characters or fewer,
        // and null ids, get a random code below 100000.
        val rq = if (notId != null && notId.length > 4) {
            notId.substring(notId.length - 3).toIntOrNull() ?: 10
        } else {
            Random.nextInt(100_000)
        }

        // With FLAG_UPDATE_CURRENT, a later push with the same rq replaces this PendingIntent's
        // extras, so both pushes open the later target.
        val pendingIntent = PendingIntent.getActivities(
            service,
            rq,
            buildIntents(service, tapIntent),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "101"

        // Channels exist only from API 26; the channel's description is set to this push's body
        // each time it is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelFactory.prepareChannel()
            val channel = NotificationChannelFactory.createChannel().apply {
                this.description = payload.body
                NotificationChannelFactory.enableLights(this)
                vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                NotificationChannelFactory.enableVibration(this)
                NotificationChannelFactory.disableBadge(this)
            }
            manager.createNotificationChannel(channel)
        }

        val bigTextStyle = NotificationCompat.BigTextStyle().run {
            bigText(payload.body)
        }

        val builder = NotificationCompat.Builder(service, channelId).apply {
            setSmallIcon(R.drawable.ic_tm_status)
            setColor(ContextCompat.getColor(service, R.color.colorPrimary))
            setContentTitle(payload.title)
            setContentText(payload.body)
            setAutoCancel(true)

            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            setSound(soundUri)
            setContentIntent(pendingIntent)
            setWhen(System.currentTimeMillis())
            setPriority(NotificationCompat.PRIORITY_MAX)

            val showPic = bitmap != null
            if (bitmap != null) {
                val pictureStyle = NotificationCompat.BigPictureStyle().run {
                    bigPicture(bitmap)
                }
                setLargeIcon(bitmap)
                // With onlyText, the bitmap still becomes the large icon, but the expanded view
                // shows the body text instead of the picture.
                setStyle(if (payload.onlyText) bigTextStyle else pictureStyle)
            } else {
                setStyle(bigTextStyle)
            }
            // The code is written on a detached IO coroutine that is not awaited, so the
            // notification is posted without waiting for the write.
            payload.code?.let { code ->
                CoroutineScope(Dispatchers.IO).launch {
                    writeRealemCode(code)
                }
            }
            val bundle = Bundle().apply {
                putString("type", payload.type ?: "")
                putString("code", payload.code ?: "")
                putBoolean("bitmapShown", showPic)
            }
            val event = if (showPic) "notification_image_shown" else "notification_shown"
            FirebaseAnalytics.getInstance(service.applicationContext).logEvent(event, bundle)
        }

        // Because rq is reused as the id, a later push with the same rq replaces this notification
        // instead of adding a new one.
        manager.notify(rq, builder.build())
    }

    /**
     * Returns one main intent when nothing usable is present, and otherwise either [MainActivity,
     * target] or one MainActivity intent. It also reads "url" and "target" extras, which
     * showNotification never sets.
     */
    fun buildIntents(context: ContextWrapper, intent: Intent): Array<Intent> {
        val type = normalizeExtra(intent.getStringExtra("type"))
        val openUrl = normalizeExtra(intent.getStringExtra("openUrl")) ?: normalizeExtra(intent.getStringExtra("url"))
        val target = normalizeExtra(intent.getStringExtra("target"))

        if (type == null && openUrl == null && target == null) {
            return arrayOf(createMainIntent(context))
        }

        // A missing type is inferred: target USER_SESSIONS, in any case, becomes MY_SESSIONS_OPEN;
        // otherwise a URL from "openUrl" or "url" becomes WEB_LINK.
        val resolvedType = type ?: when {
            target.equals("USER_SESSIONS", ignoreCase = true) -> "MY_SESSIONS_OPEN"
            openUrl != null -> "WEB_LINK"
            else -> null
        }

        if (resolvedType.isNullOrBlank()) {
            return arrayOf(createMainIntent(context))
        }

        val title = normalizeExtra(intent.getStringExtra("title"))
        val id = normalizeExtra(intent.getStringExtra("id"))
        val code = extractCode(intent)
        val eventId = normalizeExtra(intent.getStringExtra("eventId"))
        // Login state decides whether the MY_* types open the owner's screen or the public detail
        // screen.
        val isLoggedIn = SettingsStore(context).isLoggedIn
        // Matching ignores case because of uppercase. Id-based types yield null when the id is
        // missing, which falls back to the main intent below, and unknown types open MainActivity.
        val openTarget: Intent? = when (resolvedType.uppercase()) {
            "MY_PART_DETAIL" -> {
                if (id == null) null
                else if (isLoggedIn) MyPartProductDetailIntents.newIntent(context, id)
                else RentedexUtil.carProductPartIntent(context, id, true, 0)
            }
            "MY_CAR_DETAIL" -> {
                if (id == null) null
                else if (isLoggedIn) MyCarProductDetailIntents.newIntent(context, id)
                else CarProductDetails.newIntent(context, id, true, 0)
            }
            "MY_PRODUCT_DETAIL" -> {
                if (id == null) null
                else if (isLoggedIn) MyOtherProductDetailIntents.newIntent(context, id)
                else OtherProductDetails.generateOtherIntent(context, id, true, 0)
            }
            "PRODUCT_DETAIL" -> id?.let { OtherProductDetails.generateOtherIntent(context, it, true, 0) }
            "CAR_DETAIL" -> id?.let { CarProductDetails.newIntent(context, it, true, 0) }
            "PART_DETAIL" -> id?.let { RentedexUtil.carProductPartIntent(context, it, true, 0) }
            "WEBVIEW_DETAIL" -> openUrl?.let {
                Intent(context, AdViewActivity::class.java)
                    .putExtra("url", it)
                    .putExtra("title", title)
            }
            "MY_SESSIONS_OPEN" -> Intent(context, MainActivity::class.java)
                .putExtra("target", "USER_SESSIONS")
            "WEB_LINK" -> Intent(context, MainActivity::class.java)
                .putExtra("url", openUrl)
            "ARTICLE_DETAIL" -> id?.let { NewsDetailsIntents.create(context, it) }
            "BUSINESS_PROFILE" -> id?.let {
                BusinessProfileDetailActivity.newIntent(context, it, title ?: "", "")
            }
            "CHAT_OPEN" -> Intent(context, ChatActivity::class.java)
            else -> Intent(context, MainActivity::class.java)
        }

        openTarget?.apply {
            code?.let { putExtra("code", it) }
            eventId?.let { putExtra("eventId", it) }
        }

        // A non-main target gets MainActivity beneath it. getActivities makes the first intent the
        // task's base and shows the last, so Back from the target lands on MainActivity.
        if (openTarget != null && openTarget.component?.className != MainActivity::class.java.name) {
            val mainIntent = createMainIntent(context)
            return arrayOf(mainIntent, openTarget)
        }

        // A MainActivity target, or a null one, ends up as a single intent. The extras are put
        // again so that a fallback main intent built here carries them too.
        return (openTarget ?: createMainIntent(context)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            code?.let { putExtra("code", it) }
            eventId?.let { putExtra("eventId", it) }
        }.let { arrayOf(it) }
    }

    fun createMainIntent(context: ContextWrapper): Intent {
        return Intent(context, MainActivity::class.java).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * Works like normalizeExtra but also rejects one-character values: " 7 " trims to "7" and
     * returns null, while "AB" is kept.
     */
    fun extractCode(intent: Intent?): String? {
        if (intent == null) return null
        val raw = intent.getStringExtra("code") ?: return null
        val normalized = raw.trim()
        if (normalized.isEmpty() || normalized.equals("null", ignoreCase = true) || normalized.length <= 1) {
            return null
        }
        return normalized
    }

    /**
     * Trims the value and treats empty text, or the word "null" in any case, as absent: " NULL "
     * returns null and " abc " returns "abc".
     */
    fun normalizeExtra(value: String?): String? {
        if (value == null) return null
        val normalized = value.trim()
        if (normalized.isEmpty() || normalized.equals("null", ignoreCase = true)) return null
        return normalized
    }
}
