/*
 * One named price in a helper group, with optional difference label and direction.
 */
package com.tm.rentedex.carProduct.marketPrice

data class MarketPriceHelperValue(
    val name: String,
    val priceText: String,
    val diffLabel: String?,
    val diffDirection: String?
)
