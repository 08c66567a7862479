/*
 * Loads one market price page for the view model and publishes each stage as a new
 * MarketPriceUiState, while LoadMarketPriceContinuation runs that same load as a suspend block
 * that ignores its CoroutineScope.
 */
package com.tm.rentedex.carProduct.marketPrice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

internal suspend fun MarketPriceViewModel.load() {
    // Replaces the whole state, so any earlier page or error disappears while loading.
    mutableState.value = MarketPriceUiState(isLoading = true)
    try {
        val page = withContext(Dispatchers.IO) { repository.fetchPage(productId) }
        mutableState.value = MarketPriceUiState(isLoading = false, page = page)
    } catch (e: MarketPriceException) {
        // Caught before the general Exception, so API failures keep their message.
        mutableState.value = MarketPriceUiState(isLoading = false, apiError = e.message)
    } catch (e2: Exception) {
        mutableState.value = MarketPriceUiState(isLoading = false, error = true)
    }
}

/** The load launched by [MarketPriceViewModel.loadMarketPrice]. */
class LoadMarketPriceContinuation(
    private val viewModel: MarketPriceViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load()
    }
}
