package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import android.content.Intent
import com.tm.rentedex.notification.NotificationsActivity

/** Opens the notifications screen. */
object M3_2 {

    @JvmStatic
    fun a(context: Context) {
        context.startActivity(Intent(context, NotificationsActivity::class.java))
    }
}
