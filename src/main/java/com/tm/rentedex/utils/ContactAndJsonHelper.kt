/*
 * Starts the platform's dialer and SMS apps through implicit intents, and turns a listing's
 * "options" JSON array into MyProductOption items. Both openers catch ActivityNotFoundException,
 * so a device without a matching app yields false instead of a crash. Only the dialer also shows a
 * toast. The options reader uses JsonAndGlideHelper.optStringOrNull for every field, so blank or
 * "null" texts count as missing.
 */
package com.tm.rentedex.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.tm.rentedex.myProducts.MyProductOption
import org.json.JSONArray
import org.json.JSONObject

/** The contact openers (dialer, SMS) and the JSON readers of the product lists. */
object ContactAndJsonHelper {

    /**
     * Opens the dialer on the tel: [uri]. Returns whether an app took it; when none can, shows
     * [errorRes] as a toast.
     */
    @JvmStatic
    fun openDialer(context: Context, uri: Uri, errorRes: Int): Boolean = try {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved.
        context.startActivity(Intent(Intent.ACTION_DIAL, uri))
        true
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
        false
    }

    /** Opens the SMS app on a message to [phone] with [body] filled in. Returns whether one opened. */
    @JvmStatic
    fun openSms(context: Context, phone: String, body: String): Boolean = try {
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone")).putExtra("sms_body", body)
        )
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    /**
     * The options of a listing ("options": objects with the action "option" and its "title" and
     * "titleRu"), titled in Russian when [isRussian] and the Russian title is there.
     */
    @JvmStatic
    fun parseOptions(options: JSONArray, isRussian: Boolean): List<MyProductOption> {
        val list = ArrayList<MyProductOption>(options.length())
        for (i in 0 until options.length()) {
            // Entries that are not objects, or that lack an "option" key, are skipped, so the list
            // can be shorter than the array.
            val json = options.optJSONObject(i) ?: continue
            val key = JsonAndGlideHelper.optStringOrNull("option", json) ?: continue
            // Title order is the Russian title when asked for, then "title", then "titleRu" even
            // when Russian was not asked for; with none of them the option gets an empty title.
            // For example {"option":"ac","titleRu":"X"} with isRussian false still gets "X".
            val title = (if (isRussian) JsonAndGlideHelper.optStringOrNull("titleRu", json) else null) ?: JsonAndGlideHelper.optStringOrNull("title", json) ?: JsonAndGlideHelper.optStringOrNull("titleRu", json)
            list.add(MyProductOption(key, title.orEmpty()))
        }
        return list
    }
}
