package com.tm.rentedex.utils

/** The phone check of the product detail screens. */
object ListingPhoneCheck {

    /**
     * Whether [phone] is the seller's real number. Until the numbers are requested, a listing
     * carries a shortened one (under seven characters), or none.
     */
    @JvmStatic
    fun isFullNumber(phone: String?): Boolean = phone != null && phone.trim().length >= 7
}
