/*
 * Checks ViewEventJson and ViewEventCounter as plain functions, with no store or file: which
 * events form a batch, the shape of the JSON body, and the per-viewer count table with its size
 * cap. The event helper builds events that differ only in type, id and end time.
 */
package com.tm.rentedex.common.viewevents

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the listing-view queue is counted and sent by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewEventRulesTest {

    /**
     * The event key is "v" followed by the type and the id; the other arguments stay fixed.
     */
    private fun event(type: String, id: Long, endedAtMs: Long = 0L) =
        ViewEvent("v$type$id", type, id, 4, 0, endedAtMs, null)

    @Test
    fun aBatchTakesTheHeadsTypeOnlyInQueueOrderUpToFifty() {
        // The queue is CAR 1, PART 2, CAR 3 and then CAR 4 to 60, which is 59 CAR events in all.
        val queue = listOf(event("CAR", 1), event("PART", 2), event("CAR", 3)) +
            (4L..60L).map { event("CAR", it) }

        // The head is CAR, so PART 2 is skipped and the batch stops at 50 of the 59 CAR events, in
        // queue order.
        val batch = ViewEventJson.takeBatch(queue)

        assertEquals(50, batch.size)
        assertTrue(batch.all { it.type == "CAR" })
        assertEquals(listOf(1L, 3L, 4L), batch.take(3).map { it.eventId })
        // An empty queue gives an empty batch rather than an error.
        assertTrue(ViewEventJson.takeBatch(emptyList()).isEmpty())
    }

    @Test
    fun theBodyCarriesEachViewWithItsEndInUtc() {
        // 86,400,000 ms is one day after the epoch, so endedAt must read 1970-01-02T00:00:00Z.
        val body = JSONObject(ViewEventJson.toJson(listOf(event("OTHER", 9, endedAtMs = 86_400_000L))))

        val view = body.getJSONArray("views").getJSONObject(0)
        assertEquals("OTHER", view.getString("type"))
        assertEquals(9L, view.getLong("id"))
        assertEquals("1970-01-02T00:00:00Z", view.getString("endedAt"))
        // No owner key is written for this event.
        assertFalse(view.has("owner"))
    }

    @Test
    fun aRepeatedViewCountsOnAndTheOldestEntriesGoPastTheCap() {
        // Viewer key maps to a table of listing key to entry. LinkedHashMap keeps insertion order.
        val counts = LinkedHashMap<String, MutableMap<String, ViewEventCounter.CacheEntry>>()

        // recordView returns 0 for a first view of CAR:1 and 1 for the repeat.
        assertEquals(0, ViewEventCounter.recordView(counts, "device", "CAR:1", 10L))
        assertEquals(1, ViewEventCounter.recordView(counts, "device", "CAR:1", 20L))
        // Another viewer kind keeps its own table.
        assertEquals(0, ViewEventCounter.recordView(counts, "user:5", "CAR:1", 30L))

        // Adding CAR:2 through CAR:(MAX_ENTRIES + 1) gives the device table one entry more than
        // the cap allows.
        for (i in 2..ViewEventCounter.MAX_ENTRIES + 1) {
            ViewEventCounter.recordView(counts, "device", "CAR:$i", 100L + i)
        }
        val table = counts.getValue("device")
        // The table is trimmed back to exactly MAX_ENTRIES.
        assertEquals(ViewEventCounter.MAX_ENTRIES, table.size)
        // CAR:1 was the oldest entry, so it went first; the newest is kept.
        assertFalse("CAR:1" in table)
        assertTrue("CAR:${ViewEventCounter.MAX_ENTRIES + 1}" in table)
    }
}
