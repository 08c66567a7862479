/*
 * Runs one start-up job picked by kind, and other kinds do nothing. Kind 2 sets the view-event
 * file in the app's files directory and loads it under the store's lock, so code that also takes
 * the lock never sees the new file before the load.
 */
package com.tm.rentedex

import android.content.Context
import com.tm.rentedex.common.viewevents.ViewEventStore
import java.io.File

/**
 * The application's start-up jobs that need a context, chosen by [kind]; run on the store's
 * executor. 2 points the view-event store at its file and loads what the last run left unsent.
 */
class AppStartupTask(private val context: Context, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> synchronized(ViewEventStore.lock) {
                ViewEventStore.file = File(context.filesDir, "view_events.json")
                ViewEventStore.load()
            }
        }
    }
}
