package com.tm.rentedex.utils

import android.content.Context
import android.widget.Toast

/** Short toasts. */
object ShortToast {

    /** Shows the string [messageRes] as a short toast. */
    @JvmStatic
    fun show(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
