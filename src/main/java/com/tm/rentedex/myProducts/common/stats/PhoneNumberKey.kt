/*
 * Reduces phone numbers to a comparison key, so differently formatted copies of one number match.
 */
package com.tm.rentedex.myProducts.common.stats

/** The app's phone-number key: the same number written with or without a country or trunk prefix gives one key. */
object PhoneNumberKey {
    /**
     * Keeps the digits and, of a longer number, the last eight (the subscriber number), so
     * "+993 65 12-34-56", "865123456" and "65123456" all give "65123456".
     */
    @JvmStatic
    fun normalize(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        // Eight or fewer digits are kept whole, so a short number such as "12345" stays "12345".
        return if (digits.length > 8) digits.takeLast(8) else digits
    }
}
