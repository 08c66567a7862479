package com.google.android.gms.internal.mlkit_code_scanner

import android.content.Context
import android.widget.Toast

/** Short toasts. */
object y4_2 {

    /** Shows the string [messageRes] as a short toast. */
    @JvmStatic
    fun a(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
