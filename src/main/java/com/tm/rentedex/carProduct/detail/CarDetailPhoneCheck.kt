package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.utils.ListingPhoneCheck
/** The phone check of the car detail screen. */
object CarDetailPhoneCheck {

    /** Whether the listing's number [phone] is already shown in full (see [ListingPhoneCheck.isFullNumber]). */
    @JvmStatic
    fun isFullNumber(phone: String?): Boolean = ListingPhoneCheck.isFullNumber(phone)
}
