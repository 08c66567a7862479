package com.google.android.gms.internal.mlkit_code_scanner

/** The phone check of the product detail screens. */
object O3_2 {

    /**
     * Whether [phone] is the seller's real number. Until the numbers are requested, a listing
     * carries a shortened one (under seven characters), or none.
     */
    @JvmStatic
    fun b(phone: String?): Boolean = phone != null && phone.trim().length >= 7
}
