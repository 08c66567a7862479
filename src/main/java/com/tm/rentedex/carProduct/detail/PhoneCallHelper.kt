/*
 * Both public methods build an intent and pass it to one shared launcher, which returns whether an
 * app took it.
 */
package com.tm.rentedex.carProduct.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.tm.rentedex.R

/**
 * Opens the dialer or the SMS app for a seller's number. Returns false, after a toast, when the
 * device has no app for it.
 */
class PhoneCallHelper(private val context: Context) {

    /**
     * Pass the number without a plus, because "+" is added here: "12345" dials "tel:+12345", while
     * "+12345" would give a doubled sign.
     */
    fun dial(digits: String): Boolean =
        start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$digits")))

    fun sms(digits: String, text: String): Boolean =
        start(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+$digits")).putExtra("sms_body", text))

    private fun start(intent: Intent): Boolean {
        // Starting an activity from a context that is not an Activity needs the new-task flag, or
        // Android throws instead of launching.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.car_detail_cant_contact, Toast.LENGTH_SHORT).show()
            false
        }
    }
}
