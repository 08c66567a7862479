/*
 * Runnable whose taskId picks a job. Task 2 writes ViewEventStore's queue and counts as JSON. Task
 * 3 passes the current activity to ScanSessionManager.navigateIfPending. Task 4 drops
 * viewed-product entries older than maxAgeMillis and, if any went, queues task 5. Tasks 0 and 1 do
 * nothing. Any other id saves the viewed-product entries. Both saves write a .tmp file and rename
 * it over the target, writing the target directly if the rename fails.
 */
package app.events

import android.util.Log
import products.ViewedProductsStore as AnalyticsLogger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.tm.rentedex.common.viewevents.ViewEventStore
import com.tm.rentedex.user.ScanSessionManager
import java.io.File
import org.json.JSONObject

/** Background job; [taskId] selects the work done in [run]. */
class StorageTask(val taskId: Int) : Runnable {

    private fun doNothing() {}

    private fun saveViewEvents() {

        // Copies are taken under the lock so the file is written without holding it. Clearing
        // flushScheduled first lets another flush be scheduled during this write.
        val snapshot = synchronized(ViewEventStore.lock) {
            ViewEventStore.flushScheduled = false

            if (!ViewEventStore.loaded) {
                // A non-local return: it leaves saveViewEvents, so nothing is written before the
                // store has loaded.
                return
            }
            val file = ViewEventStore.file
            val queue = ViewEventStore.queue.toList()
            val counts = ViewEventStore.counts.mapValues { it.value.toList() }
            file to (queue to counts)
        }

        val (file, events) = snapshot
        val (queue, counts) = events
        file ?: return

        // Write to a temp file first, then move it over the real one
        runCatching {
            val json = ViewEventStore.toJson(queue, counts)
            val tempFile = File(file.parentFile, "view_events.json.tmp")
            tempFile.writeText(json)
            if (!tempFile.renameTo(file)) {
                file.writeText(json)
                tempFile.delete()
            }
        }.onFailure { Log.w("ViewEventStore", "view events not saved", it) }
    }

    private fun pruneOldEvents() {
        val changed = synchronized(AnalyticsLogger.lock) {
            val ids = AnalyticsLogger.currentEntries()
            val before = ids.size

            // Example: now 1,000,000 and maxAgeMillis 600,000 give a cutoff of 400,000, so an
            // entry of 399,999 is removed and one of 400,000 is kept.
            val cutoff = System.currentTimeMillis() - AnalyticsLogger.maxAgeMillis

            ids.entries.removeAll { it.value < cutoff }
            AnalyticsLogger.replaceEntries(ids)
            ids.size != before
        }
        if (changed) {
            // Task 5 reaches the else branch in run, which saves the pruned entries.
            AnalyticsLogger.executor.execute(StorageTask(5))
        }
    }

    override fun run() {
        when (taskId) {
            0 -> doNothing()
            1 -> doNothing()
            2 -> saveViewEvents()
            3 -> ScanSessionManager.currentActivity?.let(ScanSessionManager::navigateIfPending)
            4 -> pruneOldEvents()
            else -> AnalyticsLogger.file?.let { file ->

                val json = synchronized(AnalyticsLogger.lock) { JSONObject(AnalyticsLogger.currentEntries()).toString() }
                // Unlike saveViewEvents, failures here are dropped without a log.
                runCatching {
                    val temp = File(file.parentFile, "viewed_products.json.tmp")
                    temp.writeText(json)
                    if (!temp.renameTo(file)) {
                        file.writeText(json)
                        temp.delete()
                    }
                }
            }
        }
    }
}
