/*
 * Checks NotificationReadStore, which keeps its read marks in the "notification_reads" preferences
 * under the "read" string set. The first test relies on the first isRead call starting the
 * tracking: items older than that start count as read, and newer ones stay unread until markRead.
 * The second test fills the set directly and shows that markRead trims it to the newest 500 marks.
 */
package com.tm.rentedex.notification

import android.app.Application
import android.content.Context
import android.os.SystemClock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The local read marks of the notification centre's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationReadStoreTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = NotificationReadStore(app)

    /**
     * Only the id and createdAt differ between items. The key that markRead is given comes from
     * uniqueKey on the item itself.
     */
    private fun item(id: String?, createdAt: Long?) =
        NotificationItem(id, "title", "body", createdAt, null, null, null, null)

    @Test
    fun aNotificationNewerThanTheTrackingStartIsUnreadUntilMarked() {
        // One minute before and one minute after now puts the two items on either side of the
        // tracking start that the first isRead sets.
        val old = item("old", System.currentTimeMillis() - 60_000)
        val fresh = item("fresh", System.currentTimeMillis() + 60_000)

        // The first check starts the tracking: what came before counts as read.
        assertTrue(store.isRead(old))
        assertFalse(store.isRead(fresh))

        store.markRead(fresh.uniqueKey())
        assertTrue(store.isRead(fresh))
        // A row without a time counts as read, and a blank key marks nothing.
        assertTrue(store.isRead(item("no-time", null)))
        store.markRead(" ")
    }

    @Test
    fun onlyTheNewestFiveHundredMarksAreKept() {
        // An hour ahead, so the item is newer than the tracking start and unread until it is
        // marked.
        val later = System.currentTimeMillis() + 3_600_000
        val first = item(null, later)
        // This call starts the tracking before the item is marked.
        store.isRead(first)
        store.markRead(first.uniqueKey())
        assertTrue(store.isRead(first))
        // 499 later marks, stored as markRead stores them ("time<TAB>key"): marked one by one, they
        // ran markRead's loop hot enough that the test JVM's C2 compiler crashed compiling it.
        val newer = System.currentTimeMillis() + 1_000
        // The 499 entries are added to the set already stored, so the first mark stays. Their time
        // is one second ahead, so each of them is newer than the first mark.
        val prefs = app.getSharedPreferences("notification_reads", Context.MODE_PRIVATE)
        prefs.edit().putStringSet("read", prefs.getStringSet("read", emptySet())!! + (1..499).map { "$newer\tother-$it" }).apply()
        SystemClock.setCurrentTimeMillis(newer)
        // That makes 501 marks: the first one, the 499 written directly and this one. Keeping 500
        // drops the oldest, which is the first item's mark.
        store.markRead("other-500")

        // The oldest mark was dropped, so the row reads as unread again.
        assertFalse(store.isRead(first))
    }
}
