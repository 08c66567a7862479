package com.tm.rentedex.common.viewevents

import android.util.Log
import app.events.StorageTask
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Durable store of unsent view events plus the per-object repeat-count table ([ViewEventCounter.CacheEntry]).
 * Both live in the same [file]; serialization lives in [ViewEventStore.toJson].
 */
object ViewEventStore {

    const val TAG = "ViewEventStore"

    /** Serializes queue/count mutation against IO so a concurrent flush can't corrupt them. */
    val lock = Any()

    /** Single-thread IO executor. */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Backing file of the queue and counts. */
    var file: File? = null

    /** Unsent events in FIFO order. */
    val queue = ArrayList<ViewEvent>()

    /** `kind` → map of tracks, loaded oldest first. */
    val counts = LinkedHashMap<String, MutableMap<String, ViewEventCounter.CacheEntry>>()

    /**
     * Set only once a file exists; until then load() returns without reading, so a later call can
     * still read the file.
     */
    var loaded = false
    var flushScheduled = false

    /** Reads the queue + counts once, tolerant of a missing or corrupt file (falls back to empty). */
    fun load() {
        if (loaded) return
        val source = file ?: return
        // Set before parsing, so a corrupt file is read at most once. Events parsed before a
        // failure stay in the queue.
        loaded = true
        if (!source.isFile) return
        runCatching {
            val root = JSONObject(source.readText(Charsets.UTF_8))
            root.optJSONArray("queue")?.let { array ->
                for (index in 0 until array.length()) {
                    // Non-object entries are skipped. Missing fields read as "" or 0 through the
                    // opt getters.
                    array.optJSONObject(index)?.let { item ->
                        queue.add(
                            ViewEvent(
                                viewId = item.optString("viewId"),
                                type = item.optString("type"),
                                eventId = item.optLong("id"),
                                durationSec = item.optInt("durationSec"),
                                repeatIndex = item.optInt("repeatIndex"),
                                endedAtMs = item.optLong("endedAtMs"),
                                // Absent or blank owner reads as null.
                                owner = if (item.has("owner")) {
                                    item.optString("owner").takeIf { value -> value.isNotBlank() }
                                } else {
                                    null
                                },
                            ),
                        )
                    }
                }
            }
            root.optJSONObject("counts")?.let { byKind ->
                for (kind in byKind.keys()) {
                    val items = byKind.optJSONObject(kind) ?: continue
                    // Each value is [count, lastOpenedAt]; a missing array or slot reads as 0.
                    // Sorting means the map iterates oldest first, e.g. times 30, 10, 20 become
                    // 10, 20, 30.
                    val entries = items.keys().asSequence()
                        .map { key ->
                            val arr = items.optJSONArray(key)
                            key to ViewEventCounter.CacheEntry(
                                count = arr?.optInt(0) ?: 0,
                                lastOpenedAt = arr?.optLong(1) ?: 0L,
                            )
                        }
                        // Oldest first.
                        .sortedBy { (_, entry) -> entry.lastOpenedAt }
                    counts[kind] = LinkedHashMap<String, ViewEventCounter.CacheEntry>().apply {
                        entries.forEach { (objectKey, entry) -> put(objectKey, entry) }
                    }
                }
            }
        }.onFailure { Log.w(TAG, "view events file unreadable, starting empty", it) }
    }

    /**
     * Drops queued events that ended before [cutoffMs] and returns a snapshot of the rest;
     * schedules a persist when anything was dropped.
     */
    fun drainExpired(cutoffMs: Long): List<ViewEvent> {
        val snapshot: List<ViewEvent>
        val expired: Boolean
        synchronized(lock) {
            load()
            val before = queue.size
            queue.removeAll { event: ViewEvent -> event.endedAtMs < cutoffMs }
            // Copied under the lock so callers can iterate it while enqueues continue.
            snapshot = queue.toList()
            expired = queue.size != before
        }
        // Scheduled outside the lock, and only when something was dropped.
        if (expired) scheduleFlush()
        return snapshot
    }

    /** Flush finished: drop successfully-sent events from the queue, leaving newer enqueues. */
    fun removeSent(list: ArrayList<ViewEvent>) {
        if (list.isEmpty()) return
        // Matching uses ViewEvent equality. Events enqueued after the batch was taken are not in
        // the set and survive.
        val sent = list.toHashSet()
        synchronized(lock) {
            load()
            queue.removeAll { event: ViewEvent -> event in sent }
        }
        // Scheduled even if no queued event matched.
        scheduleFlush()
    }

    /** Schedules one persist on the executor unless one is already pending. */
    fun scheduleFlush() {
        // Check-and-set under the lock: while flushScheduled is true, further calls queue no
        // second persist.
        val shouldPersist = synchronized(lock) { if (flushScheduled) false else true.also { flushScheduled = true } }
        if (shouldPersist) executor.execute(StorageTask(2))
    }

    /** Serializes the queue + counts to the file's JSON shape. */
    @Throws(JSONException::class)
    fun toJson(
        queue: List<ViewEvent>,
        counts: Map<String, List<Pair<String, ViewEventCounter.CacheEntry>>>,
    ): String {
        val queueArray = JSONArray()
        queue.forEach { event: ViewEvent ->
            queueArray.put(
                JSONObject()
                    .put("viewId", event.viewId)
                    .put("type", event.type)
                    .put("id", event.eventId)
                    .put("durationSec", event.durationSec)
                    .put("repeatIndex", event.repeatIndex)
                    .put("endedAtMs", event.endedAtMs)
                    // Omitted when there is no owner.
                    .apply { event.owner?.let { owner -> put("owner", owner) } },
            )
        }
        val countsObject = JSONObject()
        // Outer keys are kinds and inner keys are object keys, matching what load() reads. Key
        // order does not matter because load() re-sorts by lastOpenedAt.
        counts.forEach { (objectKey, value) ->
            val items = JSONObject()
            value.forEach { (key, entry) ->
                items.put(key, JSONArray().put(entry.count).put(entry.lastOpenedAt))
            }
            countsObject.put(objectKey, items)
        }
        return JSONObject().put("queue", queueArray).put("counts", countsObject).toString()
    }
}
