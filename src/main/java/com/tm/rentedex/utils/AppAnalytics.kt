/*
 * Sends analytics events through FirebaseAnalytics. The named helpers fill a Bundle with the
 * screen's id and their own values, and all of them go through logEvent.
 */
package com.tm.rentedex.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.HttpException
import java.io.IOException

/** The app's analytics events. */
object AppAnalytics {

    /** Logs the event [name] with [params]. */
    @JvmStatic
    fun logEvent(context: Context, name: String, params: Bundle) {
        // getInstance is given the application context, so no activity is handed to the long-lived
        // analytics instance.
        FirebaseAnalytics.getInstance(context.applicationContext).logEvent(name, params)
    }

    /**
     * Logs that the list [itemId] ([itemName]) was shown, with the name of the saved search or
     * filter it shows when there is one.
     */
    @JvmStatic
    fun logItemListView(context: Context, itemId: String, itemName: String, filterName: String?) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        // Without a filter name the key is left out rather than stored as null.
        if (filterName != null) params.putString("filterName", filterName)
        logEvent(context, FirebaseAnalytics.Event.VIEW_ITEM_LIST, params)
    }

    /**
     * Logs a failed load of the screen [itemId] (showing [subject]): "server_error" with the HTTP
     * status for an error answer, "no_internet" for a failed connection; other errors and
     * cancelled calls are not logged.
     */
    @JvmStatic
    fun logLoadError(context: Context, itemId: String, subject: String?, error: Throwable) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        // HttpException is checked first: a 503 answer logs server_error with value "503".
        when {
            error is HttpException -> {
                params.putString("value", error.code().toString())
                logEvent(context, "server_error", params)
            }
            // Only the exact message "Canceled" is skipped; any other IOException, even one
            // without a message, logs no_internet.
            error is IOException && error.message != "Canceled" -> logEvent(context, "no_internet", params)
        }
    }

    /** Logs that the link of the screen [itemId] was shared. */
    @JvmStatic
    fun logLinkShared(context: Context, itemId: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        logEvent(context, "share_site_link", params)
    }
}
