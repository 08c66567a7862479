package com.google.android.gms.internal.mlkit_code_scanner

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import org.json.JSONObject

/** The contact openers (dialer, SMS) and the JSON text reader of the product lists. */
object y_2 {

    /**
     * Opens the dialer on the tel: [uri]. Returns whether an app took it; when none can, shows
     * [errorRes] as a toast.
     */
    @JvmStatic
    fun b(context: Context, uri: Uri, errorRes: Int): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_DIAL, uri))
        true
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
        false
    }

    /** Opens the SMS app on a message to [phone] with [body] filled in. Returns whether one opened. */
    @JvmStatic
    fun c(context: Context, phone: String, body: String): Boolean = try {
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone")).putExtra("sms_body", body)
        )
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    /** The value under [key] as text, or null when missing, JSON null, blank or "null". */
    @JvmStatic
    fun d(key: String, json: JSONObject): String? = s_2.a(key, json)
}
