package com.tm.rentedex.common.viewevents

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Batching rules + JSON serialization for [ViewEventStore].
 *
 * Payload shape:
 * `{"views":[{"viewId","type","id","durationSec","repeatIndex","endedAt"}, ...]}`, `endedAt` as UTC
 * `yyyy-MM-dd'T'HH:mm:ss'Z'`.
 */
object ViewEventJson {

    /** Keep pending views at most 7 days. */
    val RETENTION_MILLIS: Long = TimeUnit.DAYS.toMillis(7)

    /** Events per request. */
    private const val BATCH_LIMIT = 50

    const val DEFAULT_INDEX = 0

    /**
     * Picks the next batch: events of the head's type, capped at [BATCH_LIMIT] events.
     * `pending` is FIFO, so the head's type goes out first.
     */
    fun takeBatch(pending: List<ViewEvent>): List<ViewEvent> {
        // An empty queue gives an empty batch, so there is nothing to send.
        val head = pending.firstOrNull() ?: return emptyList()
        // Events of other types are skipped, not reordered, and stay queued for a later batch. For
        // example, [A, B, A] gives [A, A], then B goes out next.
        return pending.asSequence()
            .filter { event -> event.type == head.type }
            .take(BATCH_LIMIT)
            .toList()
    }

    /** Serializes [views] to `application/json` body text. */
    fun toJson(views: List<ViewEvent>): String {
        // SimpleDateFormat is not thread-safe, so each call builds its own. The literal 'Z' is
        // only correct because the zone is forced to UTC.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val array = JSONArray()
        views.forEach { event: ViewEvent ->
            array.put(
                JSONObject()
                    .put("viewId", event.viewId)
                    .put("type", event.type)
                    .put("id", event.eventId)
                    .put("durationSec", event.durationSec)
                    .put("repeatIndex", event.repeatIndex)
                    .put("endedAt", dateFormat.format(event.endedAtMs)),
            )
        }
        return JSONObject().put("views", array).toString()
    }
}
