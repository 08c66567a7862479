/*
 * Feeds RemoteMessages to TmFirebaseMessagingService and checks what each one leaves behind: the
 * posted notification's PendingIntent, the popup preferences, the stored token with its
 * WorkManager job, and the queued view events. tapIntents posts a single push and reads the
 * intents its notification would start; the first is the main screen and the last is the push's
 * target. That target is then opened above the main screen through AppStart. Tests that need
 * WorkManager initialize it themselves, and the After hook removes the process-wide instance
 * again.
 */
package com.tm.rentedex.notification

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.tm.rentedex.AppStart
import com.tm.rentedex.common.viewevents.ViewEventStore
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push as the messaging service receives it: the notification it posts opens the push's target. */
@RunWith(RobolectricTestRunner::class)
class PushWalkTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The WorkManager that the token test sets up is process-wide; later tests start without it, as the app does here. */
    @After
    fun forgetWorkManager() {
        // Dropping the delegate means a later test's WorkManager.initialize does not meet an
        // instance that is already set up.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    /**
     * Each call gives a new service built through create, so its onCreate has run.
     */
    private fun service() = Robolectric.buildService(TmFirebaseMessagingService::class.java).create().get()

    /** Hands the push to the service and returns the intents its notification's tap starts. */
    private fun tapIntents(vararg data: Pair<String, String>): List<Intent> {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelling first leaves only this push's notification. single relies on that, and it
        // fails if none or more than one was posted.
        manager.cancelAll()
        val message = RemoteMessage.Builder("push").apply { data.forEach { addData(it.first, it.second) } }.build()
        service().onMessageReceived(message)
        val posted = shadowOf(manager).allNotifications.single()
        // savedIntents are the intents Robolectric recorded for the PendingIntent, in their stack
        // order.
        return shadowOf(posted.contentIntent).savedIntents.toList()
    }

    @Test
    fun eachPushTypeOpensItsScreenAboveTheMainScreen() {
        // Each push type maps to its target class, written relative to com.tm.rentedex.
        val expected = linkedMapOf(
            "CAR_DETAIL" to "carProduct.detail.CarProductDetails",
            "PART_DETAIL" to "carProductPart.detail.CarProductPartDetails",
            "PRODUCT_DETAIL" to "otherProduct.detail.OtherProductDetails",
            "MY_CAR_DETAIL" to "myProducts.cars.detail.MyCarProductDetailActivity",
            "MY_PART_DETAIL" to "myProducts.parts.detail.MyPartProductDetailActivity",
            "MY_PRODUCT_DETAIL" to "myProducts.other.detail.MyOtherProductDetailActivity",
            "WEBVIEW_DETAIL" to "ad.AdViewActivity",
            "ARTICLE_DETAIL" to "news.detail.NewsDetailsActivity",
            "BUSINESS_PROFILE" to "businessAccount.BusinessProfileDetailActivity",
            "CHAT_OPEN" to "chat.ChatActivity",
        )
        // The login is saved once, before the loop, so every type is posted as a signed-in user.
        SettingsStore(app).saveLogin("user@example.com", "Bearer", "token")
        for ((type, screen) in expected) {
            // Every push carries the same id, link and title, so only the type decides the target.
            val intents = tapIntents("type" to type, "id" to "1234567", "openUrl" to "https://example.org/page", "title" to "Hello")
            // The type is the assertion message, so a failure names the push.
            assertEquals(type, "com.tm.rentedex.MainActivity", intents.first().component!!.className)
            val target = intents.last()
            assertEquals(type, "com.tm.rentedex.$screen", target.component!!.className)
            // Opened above the main screen, as the notification's stack does.
            @Suppress("UNCHECKED_CAST")
            val activity = AppStart.above(Class.forName(target.component!!.className) as Class<Activity>, target)
            // The condition never holds, so the looper runs for the full 300 limit. Any early
            // finish of the screen shows up before isFinishing is read.
            AppStart.idleUntil(300) { false }
            assertFalse(type, activity.isFinishing)
        }
    }

    @Test
    fun aSessionsOrLinkPushOpensTheMainScreenWhichHandsItOn() {
        // For this type the stack is a single intent, which opens the main screen.
        val sessions = tapIntents("type" to "MY_SESSIONS_OPEN").single()
        // setup runs the main screen up to resumed. While doing so it hands the sessions push on
        // to UserDevicesActivity.
        Robolectric.buildActivity(com.tm.rentedex.MainActivity::class.java, sessions).setup()
        assertEquals("com.tm.rentedex.user.UserDevicesActivity", shadowOf(app).nextStartedActivity.component!!.className)
        val link = tapIntents("type" to "WEB_LINK", "openUrl" to "https://example.org/news").single()
        Robolectric.buildActivity(com.tm.rentedex.MainActivity::class.java, link).setup()
        // This drains every recorded start, since nextStartedActivity returns null once none are
        // left. The link is then looked for among all of them, so their order is not asserted.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(opened.any { it.action == Intent.ACTION_VIEW && it.dataString == "https://example.org/news" })
    }

    @Test
    fun aPushWithoutATypeShowsNothingButKeepsItsPopup() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The push has a popupAdv and a title but no type.
        service().onMessageReceived(RemoteMessage.Builder("push").addData("popupAdv", """{"id":"9"}""").addData("title", "T").build())
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        // The popup JSON is stored as it arrived, under "popupAdv" in the "popup" preferences,
        // even though no notification was posted.
        assertEquals("""{"id":"9"}""", app.getSharedPreferences("popup", Context.MODE_PRIVATE).getString("popupAdv", null))
    }

    @Test
    fun aNewTokenIsStoredAndItsReportIsScheduledButNotMarkedReportedWithoutAServer() {
        // On a device the manifest's startup provider sets WorkManager up; Robolectric runs no providers.
        WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        service().onNewToken("token-1")
        assertEquals("token-1", SettingsStore(app).getFirebaseId())
        // This is a future over the jobs of the unique work "device_sync". The poll waits until it
        // is done and holds a job.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("device_sync")
        AppStart.idleUntil { work.isDone && work.get().isNotEmpty() }
        // Exactly one job was scheduled for the new token.
        assertEquals(1, work.get().size)
        // Gives the job up to 3000 to run its attempt.
        AppStart.idleUntil(3000) { false }
        // "reported" stays unset because the report never reached a server.
        assertNull(app.getSharedPreferences("device_sync", Context.MODE_PRIVATE).getString("reported", null))
    }

    @Test
    fun aListingOpenedFromItsPushAndLeftStoresItsViewAndSchedulesTheUpload() {
        WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        // The main screen is started first, because each listing screen is opened above it.
        AppStart.main()
        // Ids 9101 to 9103 are used only here, so the filter below picks out exactly these three
        // views.
        val listings = listOf("CAR_DETAIL" to 9101L, "PART_DETAIL" to 9102L, "PRODUCT_DETAIL" to 9103L)
        for ((type, id) in listings) {
            // buildIntents gets an intent with a push's extras; its last intent is the listing
            // screen.
            val target = NotificationHelper.buildIntents(app, Intent().putExtra("type", type).putExtra("id", id.toString())).last()
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(target.component!!.className) as Class<Activity>
            // Opened above the main screen, then left.
            AppStart.aboveController(screen, target).pause().stop().destroy()
        }
        // Waiting on an empty task submitted to ViewEventStore's executor puts this check after
        // the work handed to that executor before it.
        ViewEventStore.executor.submit {}.get()
        // The queue is read under ViewEventStore.lock. The expected pairs match CAR, PART and
        // OTHER to the ids, in the order the screens were opened.
        val views = synchronized(ViewEventStore.lock) { ViewEventStore.queue.filter { it.eventId in 9101L..9103L }.map { it.type to it.eventId } }
        assertEquals(listOf("CAR" to 9101L, "PART" to 9102L, "OTHER" to 9103L), views)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("view_events")
        // The poll waits for the future over the "view_events" work, which then holds one upload
        // job.
        assertTrue(AppStart.idleUntil { work.isDone })
        assertEquals(1, work.get().size)
    }
}
