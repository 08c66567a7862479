/*
 * Registers for app-wide activity lifecycle callbacks but reacts only to start and stop. The
 * shared count lives in ViewEventRegistry, so other code can read it through isInForeground.
 */
package com.tm.rentedex.common.viewevents

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities of [application] in [ViewEventRegistry.activeCount]; when the last
 * one stops, the app has gone to the background: the queued view events are saved and the
 * registry's listeners run.
 */
class ForegroundTracker(val application: Application) : Application.ActivityLifecycleCallbacks {

    val isInForeground: Boolean get() = ViewEventRegistry.activeCount > 0

    override fun onActivityStarted(activity: Activity) {
        ViewEventRegistry.activeCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going below zero when a stop arrives without a matching
        // start.
        if (ViewEventRegistry.activeCount > 0) ViewEventRegistry.activeCount--
        if (ViewEventRegistry.activeCount == 0) {
            ViewEventStore.scheduleFlush()
            // Loops over a copy, so a listener that unregisters itself while running does not
            // disturb the loop. Entries that are not Runnables are skipped.
            ViewEventRegistry.listeners.toList().forEach { (it as? Runnable)?.run() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
