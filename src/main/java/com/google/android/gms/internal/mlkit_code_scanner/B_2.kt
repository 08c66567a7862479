package com.google.android.gms.internal.mlkit_code_scanner

/** The phone check of the car detail screen. */
object B_2 {

    /** Whether the listing's number [phone] is already shown in full (see [O3_2.b]). */
    @JvmStatic
    fun f(phone: String?): Boolean = O3_2.b(phone)
}
