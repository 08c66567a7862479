package com.google.android.gms.internal.mlkit_code_scanner

/** The phone check of the product detail screens. */
object O3_2 {

    /**
     * Whether [phone] is a number that can be dialled: it holds digits and nothing hides part of
     * it. A listing whose number is still hidden shows it masked or not at all.
     */
    @JvmStatic
    fun b(phone: String?): Boolean =
        phone != null && phone.any { it.isDigit() } && phone.none { it == '*' || it == 'x' || it == 'X' }
}
