/*
 * Starts the notifications activity from any context, reachable from Java as a static call.
 */
package com.tm.rentedex.notification

import android.content.Context
import android.content.Intent
import com.tm.rentedex.notification.NotificationsActivity

/** Opens the notifications screen. */
object NotificationsScreen {

    @JvmStatic
    fun open(context: Context) {
        context.startActivity(Intent(context, NotificationsActivity::class.java))
    }
}
