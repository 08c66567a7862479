/*
 * Holds display data for one similar entry; every field except name may be null.
 */
package com.tm.rentedex.carProduct.marketPrice

data class MarketPriceSimilar(
    val name: String,
    val brandImageUrl: String?,
    val sampleCountText: String?,
    val note: String?,
    val priceText: String?,
    val message: String?
)
