/*
 * Shows a long toast for a failed profile fetch, preferring the result's own message.
 */
package com.tm.rentedex.user

import android.content.Context
import android.widget.Toast
import com.tm.rentedex.R
import com.tm.rentedex.user.FailedResult

/** The app's own helper for a failed profile fetch. */
object ProfileFetchErrorToast {
    /** Tells the user that the profile could not be fetched, with the server's message if any. */
    @JvmStatic
    fun show(context: Context, result: FailedResult) {
        // Null and blank messages both fall back to the stored string. For example, "  " shows
        // profile_fetch_failed.
        val message = result.message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.profile_fetch_failed)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
