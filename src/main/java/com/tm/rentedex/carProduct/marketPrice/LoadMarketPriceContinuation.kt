package com.tm.rentedex.carProduct.marketPrice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MarketPriceViewModel.load() {
    // Each state replaces the previous one whole, so a new load clears any earlier page or error.
    _state.value = MarketPriceUiState(isLoading = true)
    try {
        val page = withContext(Dispatchers.IO) { fetchMarketPricePage(code, repository) }
        _state.value = MarketPriceUiState(isLoading = false, page = page)
    } catch (e: MarketPriceException) {
        _state.value = MarketPriceUiState(isLoading = false, apiError = e.message)
    } catch (e2: Exception) {
        _state.value = MarketPriceUiState(isLoading = false, error = true)
    }
}
