package com.tm.rentedex.carProduct.detail

import com.google.android.gms.internal.mlkit_code_scanner.O3_2

/** The phone check of the car detail screen. */
object CarDetailPhoneCheck {

    /** Whether the listing's number [phone] is already shown in full (see [O3_2.b]). */
    @JvmStatic
    fun isFullNumber(phone: String?): Boolean = O3_2.b(phone)
}
