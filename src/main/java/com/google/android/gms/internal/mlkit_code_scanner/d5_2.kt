package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.HttpException
import java.io.IOException

/** The app's analytics events. */
object d5_2 {

    /** Logs the event [name] with [params]. */
    @JvmStatic
    fun f(context: Context, name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(context.applicationContext).logEvent(name, params)
    }

    /**
     * Logs that the list [itemId] ([itemName]) was shown, with the name of the saved search or
     * filter it shows when there is one.
     */
    @JvmStatic
    fun h(context: Context, itemId: String, itemName: String, filterName: String?) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        if (filterName != null) params.putString("filterName", filterName)
        f(context, FirebaseAnalytics.Event.VIEW_ITEM_LIST, params)
    }

    /**
     * Logs a failed load of the screen [itemId] (showing [subject]): "server_error" with the HTTP
     * status for an error answer, "no_internet" for a failed connection; other errors and
     * cancelled calls are not logged.
     */
    @JvmStatic
    fun j(context: Context, itemId: String, subject: String?, error: Throwable) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        when {
            error is HttpException -> {
                params.putString("value", error.code().toString())
                f(context, "server_error", params)
            }
            error is IOException && error.message != "Canceled" -> f(context, "no_internet", params)
        }
    }

    /** Logs that the link of the screen [itemId] was shared. */
    @JvmStatic
    fun k(context: Context, itemId: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        f(context, "share_site_link", params)
    }
}
