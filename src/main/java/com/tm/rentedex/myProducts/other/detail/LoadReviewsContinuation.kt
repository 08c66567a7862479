/*
 * Loads the first page of reviews into the view model's review state.
 */
package com.tm.rentedex.myProducts.other.detail

import kotlinx.coroutines.flow.update

suspend fun OtherProductDetailViewModel.loadReviewsContinuation() {
    uiState.update { it.copy(reviews = it.reviews.copy(isLoading = true, error = false)) }
    // Offset 0 requests the first page. On success, hasMore is true when at least 20 rows return,
    // so 20 rows gives true and 19 gives false. On failure, hasLoaded is cleared and error is set.
    repository.loadReviewsDefault(productId, 0).fold(
        onSuccess = { rows ->
            uiState.update { it.copy(reviews = it.reviews.copy(items = rows, isLoading = false, hasMore = rows.size >= 20, hasLoaded = true, error = false)) }
        },
        onFailure = {
            uiState.update { it.copy(reviews = it.reviews.copy(isLoading = false, hasLoaded = false, error = true)) }
        }
    )
}
