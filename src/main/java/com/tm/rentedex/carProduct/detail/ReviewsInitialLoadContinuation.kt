/*
 * Loads the first page of reviews from offset zero and replaces the list in the UI state.
 * isLoading and error are reset before the request and set again from its outcome.
 */
package com.tm.rentedex.carProduct.detail

import kotlinx.coroutines.flow.update

internal suspend fun CarProductDetailViewModel.loadReviewsInitial() {
    _uiState.update { it.copy(reviews = it.reviews.copy(isLoading = true, error = false)) }
    otherProductRepository.loadReviewsDefault(productId, offset = 0)
        .onSuccess { items ->
            _uiState.update {
                it.copy(
                    reviews = it.reviews.copy(
                        items = items,
                        isLoading = false,
                        hasMore = items.size >= 20,
                        hasLoaded = true,
                        error = false
                    )
                )
            }
        }
        .onFailure {
            _uiState.update {
                // The earlier items stay in place; only the flags change, with error set to true.
                it.copy(reviews = it.reviews.copy(isLoading = false, hasLoaded = false, error = true))
            }
        }
}
