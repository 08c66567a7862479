/*
 * Holds price display strings; every field except text may be absent.
 */
package com.tm.rentedex.carProduct.detail

data class CarProductDetailPriceData(
    val text: String,
    val marketPrice: String?,
    val diffDirection: String?,
    val diffLabel: String?,
    val amountLabel: String?,
    val amountAbs: String?
)
