package com.google.android.gms.internal.mlkit_code_scanner

import com.tm.rentedex.MainActivity

/** Refreshes the main screen after the signed-in account changed. */
object m_2 {

    @JvmStatic
    fun c() {
        MainActivity.instance?.updateUI()
    }
}
