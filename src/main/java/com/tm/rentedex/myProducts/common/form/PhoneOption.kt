/*
 * Pairs a subscriber, possibly null, with the text shown for it.
 */
package com.tm.rentedex.myProducts.common.form

data class PhoneOption(
    @JvmField
    val subscriber: String?,
    val display: String,
)
