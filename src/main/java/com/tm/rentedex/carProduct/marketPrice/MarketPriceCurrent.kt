/*
 * Current price text, with optional image URL and price-difference label and direction.
 */
package com.tm.rentedex.carProduct.marketPrice

data class MarketPriceCurrent(
    val priceText: String,
    val imageUrl: String?,
    val diffLabel: String?,
    val diffDirection: String?
)
