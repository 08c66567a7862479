/*
 * Runs as a WorkManager coroutine job. It makes sure the shared store has its file, then
 * repeatedly takes a batch, posts it and removes it both from the store and from its local list.
 * Every exit is either success, once the list is empty, or retry, at the first failed post.
 */
package com.tm.rentedex.common.viewevents

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tm.rentedex.network.ApiRepository
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Sends the queued listing views ([ViewEventStore]) in batches ([ViewEventJson.takeBatch]); views
 * older than [ViewEventJson.RETENTION_MILLIS] are dropped unsent. A batch the server took leaves
 * the queue; a failed one ends the run with a retry, keeping it and everything after it queued.
 */
class ViewEventWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A worker started in a fresh process may run before the application has pointed the
        // store at its file.
        synchronized(ViewEventStore.lock) {
            if (ViewEventStore.file == null) ViewEventStore.file = File(applicationContext.filesDir, FILE_NAME)
        }
        val api = ApiRepository(applicationContext)
        // The cutoff is the current time minus RETENTION_MILLIS.
        var pending = ViewEventStore.drainExpired(System.currentTimeMillis() - ViewEventJson.RETENTION_MILLIS)
        while (pending.isNotEmpty()) {
            val batch = ViewEventJson.takeBatch(pending)
            // A retry leaves the unsent events in the store, and the next run starts again from a
            // fresh drain.
            if (!sendViewEvents(api, batch)) return Result.retry()
            ViewEventStore.removeSent(ArrayList(batch))
            val sent = batch.toHashSet()
            // ViewEvent is a data class, so membership compares values, and two identical events
            // are both removed. The loop ends only because each batch shrinks pending, so
            // takeBatch must return a non-empty batch for a non-empty list.
            pending = pending.filterNot { it in sent }
        }
        return Result.success()
    }

    /** Posts one batch as JSON; true when the server took it. */
    suspend fun sendViewEvents(api: ApiRepository, batch: List<ViewEvent>): Boolean =
        try {
            // Any exception from postJson counts as a failed batch.
            api.postJson("path.listing_view_events", body = ViewEventJson.toJson(batch))
            true
        } catch (e: CancellationException) {
            // Rethrown so cancelling the worker stops it rather than turning into a false that
            // triggers a retry.
            throw e
        } catch (e: Exception) {
            Log.w(ViewEventStore.TAG, "view events not sent", e)
            false
        }

    private companion object {
        const val FILE_NAME = "view_events.json"
    }
}
