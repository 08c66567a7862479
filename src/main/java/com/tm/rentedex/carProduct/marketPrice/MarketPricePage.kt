/*
 * Parsed market-price screen: optional current, message, similar and note sections, plus helper
 * price groups.
 */
package com.tm.rentedex.carProduct.marketPrice

data class MarketPricePage(
    val current: MarketPriceCurrent?,
    val fallbackMessage: String?,
    val similar: MarketPriceSimilar?,
    val helperGroups: List<MarketPriceGroup>,
    val note: String?
)
