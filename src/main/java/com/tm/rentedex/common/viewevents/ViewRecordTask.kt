/*
 * Records one finished view on whatever thread runs it. Under the store lock it loads the store,
 * bumps the repeat count for this object under a per-user or device key, and appends a new event
 * to the queue. After releasing the lock it requests a persist and schedules the upload. Any
 * exception is logged, not rethrown.
 */
package com.tm.rentedex.common.viewevents

import android.content.Context
import android.util.Log
import java.util.UUID

/**
 * The worker that records a finished view: counts the repeat, enqueues the event, then
 * schedules a persist and passes the context on.
 */
class ViewRecordTask(
    val context: Context,
    val userId: String?,
    val type: String,
    val id: Long,
    val endedAtMs: Long,
    val durationSec: Int,
) : Runnable {

    override fun run() {
        runCatching {
            val repeatIndex: Int
            synchronized(ViewEventStore.lock) {
                ViewEventStore.load()
                // A trimmed, non-blank userId gives "user:<id>" (" 42 " becomes "user:42"); null
                // or blank gives "device".
                val kind = userId?.trim()?.takeIf { it.isNotEmpty() }?.let { "user:$it" } ?: "device"
                // The returned count becomes the event's repeatIndex; objectKey joins type and id,
                // for example "story:7".
                repeatIndex = ViewEventCounter.recordView(
                    counts = ViewEventStore.counts,
                    kind = kind,
                    objectKey = "$type:$id",
                    openedAtMs = endedAtMs,
                )
                ViewEventStore.queue.add(
                    ViewEvent(
                        viewId = UUID.randomUUID().toString(),
                        type = type,
                        eventId = id,
                        durationSec = durationSec,
                        repeatIndex = repeatIndex,
                        endedAtMs = endedAtMs,
                        // Raw account id (no kind prefix).
                        owner = userId?.takeIf { it.isNotBlank() },
                    ),
                )
            }
            // Runs after the synchronized block, and scheduleFlush takes the lock only to set
            // flushScheduled.
            ViewEventStore.scheduleFlush()
            ViewEventUpload.schedule(context)
        }.onFailure { Log.w(ViewEventStore.TAG, "view not recorded", it) }
    }
}
