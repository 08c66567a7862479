/*
 * Rebuilds the back stack for a screen opened cold from a push or a link.
 */
package com.tm.rentedex.notification

import android.app.Activity
import android.content.Intent

/** The guard of the screens a push or a link opens on their own. */
object TaskRootGuard {

    /**
     * When [activity] was started as the first screen of its task (from a push or a link, with
     * the app not running), it is started again above MainActivity, so Back lands in the app, and
     * this copy finishes: returns true, and onCreate then stops. Otherwise returns false.
     */
    @JvmStatic
    fun relaunchAboveMain(activity: Activity): Boolean {
        if (!activity.isTaskRoot) return false
        // Main comes first in the array, so this screen's copy, built from the same intent and
        // extras, sits on top of it.
        activity.startActivities(arrayOf(NotificationHelper.createMainIntent(activity), Intent(activity.intent)))
        activity.finish()
        return true
    }
}
