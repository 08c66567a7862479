/*
 * Screen state; load sets at most one of page, apiError and error.
 */
package com.tm.rentedex.carProduct.marketPrice

data class MarketPriceUiState(
    val isLoading: Boolean = false,
    val error: Boolean = false,
    val apiError: String? = null,
    val page: MarketPricePage? = null
)
