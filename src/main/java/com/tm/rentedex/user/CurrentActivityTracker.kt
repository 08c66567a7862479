/*
 * Keeps ScanSessionManager.currentActivity pointing at the foreground activity from resume to
 * pause, and lets each resumed activity show a pending account list via navigateIfPending.
 */
package com.tm.rentedex.user

import android.app.Activity
import android.app.Application
import android.os.Bundle

class CurrentActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        ScanSessionManager.currentActivity = activity
        if (ScanSessionManager.resumePending) {
            ScanSessionManager.navigateIfPending(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only if the pausing activity is still the recorded one, so a pause arriving after
        // another activity resumed does not erase the newer reference.
        if (ScanSessionManager.currentActivity === activity) {
            ScanSessionManager.currentActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    /**
     * Covers an activity destroyed while still recorded, so the manager stops holding it.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (ScanSessionManager.currentActivity === activity) {
            ScanSessionManager.currentActivity = null
        }
    }
}
