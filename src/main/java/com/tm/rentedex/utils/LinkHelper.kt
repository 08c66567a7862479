/*
 * Opens URLs and intents without letting a missing handler crash the app. openWebPage tries a
 * custom tab with the page title shown, then a plain view intent, and gives up silently if both
 * fail. startOrToast reports failure through a toast and its return value.
 */
package com.tm.rentedex.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent

/** The openers for web pages and other apps. */
object LinkHelper {

    /** Opens [url] in a custom tab, or in any browser when no custom tab can show it. */
    @JvmStatic
    fun openWebPage(context: Context, url: String) {
        val uri = Uri.parse(url)
        try {
            CustomTabsIntent.Builder().setShowTitle(true).build().launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (ignored: ActivityNotFoundException) {
                // No app on the device can show a web page.
            }
        }
    }

    /** Starts [intent]; when no app can take it, shows [errorRes] as a toast. */
    @JvmStatic
    fun startOrToast(context: Context, intent: Intent, errorRes: Int): Boolean = try {
        // True means the system accepted the intent, not that the other app finished anything.
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
        false
    }
}
