/*
 * Follows a listing view from ViewRecordTask through ViewEventStore to ViewEventWorker. setUp
 * points the store at a fresh view_events.json, empties its in-memory queue and counts, and marks
 * it unloaded. ViewRecordTask adds views to the store, which saves the file on
 * ViewEventStore.executor. awaitSaved waits on that executor before reading the file. The worker
 * gets hand-built WorkerParameters, and its doWork result shows whether the queue was kept for a
 * retry or emptied.
 */
package com.tm.rentedex.common.viewevents

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A listing view is queued to view_events.json and sent in batches; without a server it stays queued. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewEventUploadTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var file: File

    @Before
    fun setUp() {
        file = File(context.filesDir, "view_events.json").apply { delete() }
        // The reset runs under the store's lock, so the file, the loaded flag and the collections
        // change together.
        synchronized(ViewEventStore.lock) {
            ViewEventStore.file = file
            ViewEventStore.loaded = false
            ViewEventStore.queue.clear()
            ViewEventStore.counts.clear()
        }
    }

    /** The worker as WorkManager would hand it its parameters. */
    private fun worker(): ViewEventWorker {
        // One single-thread executor serves as both the worker's background executor and its task
        // executor.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") },
        )
        return ViewEventWorker(context, params)
    }

    private fun awaitSaved(): JSONObject {
        // Waiting on an empty task on the store's executor lets saves submitted before it finish
        // first, so the file read is current.
        ViewEventStore.executor.submit {}.get()
        return JSONObject(file.readText())
    }

    @Test
    fun aViewIsQueuedToTheFileAndStaysThereWhenTheUploadFails() = runBlocking {
        val now = System.currentTimeMillis()
        // The viewer " 7 " is saved under the key "user:7", while the second task has no viewer.
        // The trailing numbers are passed as they stand.
        ViewRecordTask(context, " 7 ", "CAR", 15L, now, 12).run()
        ViewRecordTask(context, null, "CAR", 15L, now, 3).run()

        val saved = awaitSaved()
        // Both views of listing 15 are queued, one per task.
        assertEquals(2, saved.getJSONArray("queue").length())
        // The second view of the same listing by another viewer kind starts its own count.
        assertEquals(1, saved.getJSONObject("counts").getJSONObject("user:7").getJSONArray("CAR:15").getInt(0))

        val result = worker().doWork()

        // With no server the send fails, doWork asks for a retry, and both views stay queued.
        assertTrue(result is ListenableWorker.Result.Retry)
        assertEquals(2, ViewEventStore.queue.size)
    }

    @Test
    fun viewsOlderThanAWeekAreDroppedUnsent() = runBlocking {
        // The view ends one second past the retention window.
        val old = System.currentTimeMillis() - ViewEventJson.RETENTION_MILLIS - 1_000
        ViewRecordTask(context, null, "PART", 3L, old, 5).run()

        val result = worker().doWork()

        // The expired view is dropped, not sent. With nothing left to send the work succeeds, and
        // the saved queue is empty.
        assertTrue(result is ListenableWorker.Result.Success)
        assertEquals(0, awaitSaved().getJSONArray("queue").length())
    }
}
