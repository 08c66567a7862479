/*
 * Follows activity lifecycle callbacks to expose the activity in front and a running count of
 * started activities. Resume stores a weak reference, so the tracker does not keep an activity
 * alive, and pause clears it only when the paused activity is the one held. Start raises the count
 * and stop lowers it, never below zero.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Keeps the resumed activity (weakly) and how many activities are started. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    private var resumed: WeakReference<Activity>? = null

    @Volatile
    var startedCount = 0
        private set

    /** The activity in front, or null while none is resumed. */
    val currentActivity: Activity? get() = resumed?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
